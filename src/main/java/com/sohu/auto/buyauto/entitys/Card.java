/*
 * Serializable record of an order id, car names, price, remaining days and quote type, all stored
 * as strings.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * 卡券 【保存到表：card】
 * 
 */
public class Card implements Serializable
{

	/**
	 * order_id
	 */
	public String orderId;
	/**
	 * b6.id
	 */
	public String carStyleName;
	public String carTypeName;
	public String brandName;
	/**
	 * b6.b6_order
	 */
	public String price;
	/**
	 * b6.remain_days
	 */
	public String remainDays;
	/**
	 * 报价类型
	 */
	public String quoteType;
}
