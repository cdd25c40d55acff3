/*
 * Holds a picture category's int id, name and count, and orders instances by ascending id.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class PicClass implements Serializable,Comparable<PicClass>{
	public int id;
	public String name;
	public int count;
	@Override
	public int compareTo(PicClass pc) {
		if(pc.id>id){
			return -1;
		}else if(pc.id<id){
			return 1;
		}else{
			return 0;
		}
	}
	
}
