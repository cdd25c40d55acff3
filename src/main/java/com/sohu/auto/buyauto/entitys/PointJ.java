/*
 * A serializable int x,y pair that the constructor sets and that stays publicly mutable
 * afterwards.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class PointJ implements Serializable{
	public PointJ(int x,int y){
		this.x=x;
		this.y=y;
	}
	public int x;
	public int y;

}
