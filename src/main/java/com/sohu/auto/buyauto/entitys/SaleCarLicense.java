/*
 * Summarizes one sale order, from orderId and source through car names, dealer and abate fields to
 * the total price, as serializable Strings that default to null.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class SaleCarLicense  implements Serializable{
	public String orderId;
	public String sysSource;
	public String brandName;
	public String carStyleName;
	public String carTypeName;
	public String quoteTitle;
	public String dicker;
	public String dealerName;
	public String abatedFlag;
	public String abateTime;
	public String totalPrice;
	public String carStyleId;
}
