package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * 卡券 【保存到表：card】
 * 
 */
public class CardDetail implements Serializable {
	
	/**
	 * order_id
	 */
	public String orderId;

	/**
	 * 品牌Id
	 */
	public String brandId;
	/**
	 * 品牌名称
	 */
	public String brandName;
	/**
	 * 子品牌Id
	 */
	public String carStyleId;
	/**
	 * 子品牌名称
	 */
	public String carStyleName;

	/**
	 * 车型Id
	 */
	public String carTypeId;
	/**
	 * 车型名称
	 */
	public String carTypeName;

	/**
	 * b6.b6_order
	 */
	public String price;
	/**
	 * remainDays
	 */
	public String remainDays;
	/**
	 * buy_car_city
	 */
	public String buyCarCity;
	/**
	 * pullDownCity
	 */
	public String pullDownCity;
	/**
	 * dealer_id
	 */
	public String dealerId;
	/**
	 * dealer_name
	 */
	public String dealerName;
	/**
	 * manid
	 */
	public String manId;
	/**
	 * salerPhone
	 */
	public String salerPhone;
	/**
	 * price_ref
	 */
	public String priceRef;
	/**
	 * carPicUrl
	 */
	public String carPicUrl;
	/**
	 * usrPhone
	 */
	public String usrPhone;
	/**
	 * 价格详情 -------
	 */
	/**
	 * quote_id
	 */
	public String quoteId;
	/**
	 * code
	 */
	public String code;
	/**
	 * tax
	 */
	public String tax;
	/**
	 * total_price
	 */
	public String totalPrice;
	/**
	 * drop_price
	 */
	public String dropPrice;
	/**
	 * 限购截止时间
	 */
	public String abateTime;
	/**
	 * 标记 1：实时 0：预计
	 */
	public String flag;
	/**
	 * dicker
	 */
	public String dicker;
	
	/**
	 * These three fee fields hold raw text; nothing here checks that they are numeric or adds them
	 * into totalPrice.
	 */
	public String acquisitionTax;//乡风文明 购置税
	public String compulsoryInsurance;//交强险费
	public String cartellinoExp;//车牌费
	
	/**
	 * salerName is separate from dealerName declared above; the class keeps both and never copies
	 * one into the other.
	 */
	public String salerName;//经销商名称
	
}
