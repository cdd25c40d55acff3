/*
 * Pairs the String values valuex and valuey with the int positions pointx and pointy.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class PricePoint  implements Serializable{

	public String valuex;
	public String valuey;
	public int pointx;
	public int pointy;
}
