/*
 * Describes a payment request in which every field except signstr starts with a fixed value.
 * signstr stays null until a caller sets it.
 */
package com.sohu.auto.buyauto.entitys;

public class Payment {

	public String signstr;
	
	public String service = "alipay_freeze";
	public String psid = "1673";
	public String orderid = "25598";
	public String username = "user@mail.example";
	public String productname = "buyauto";
	public String	amount = "20000";
	public String returl = "app.carstore.example";
	public String	description = "buycar";
	public String	key = "YOUR_PAYMENT_KEY";

}
