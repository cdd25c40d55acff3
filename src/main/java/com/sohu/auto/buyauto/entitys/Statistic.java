/*
 * Holds three String values, dealerBargin, bidOrder and bottomPrice, each null until set.
 */
package com.sohu.auto.buyauto.entitys;

public class Statistic {
	
	public String dealerBargin;
	public String bidOrder;
	public String bottomPrice;
}
