/*
 * A city entry with index, name and code, sorted by index in String order.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class ProvCity implements Serializable , Comparable<ProvCity>{

	
	public String index;
	public String cityname;
	public String citycode;
	@Override
	public int compareTo(ProvCity pc) {
		if(pc.index.compareTo(index) > 0){
			return -1;
		}else if(pc.index.compareTo(index) <0){
			return 1;
		}else{
			return 0;
		}
	}
	
}
