/*
 * Non-serializable record of one offer: ids, picture, car text, quoted price, state code, city,
 * car source and phone, all as strings.
 */
package com.sohu.auto.buyauto.entitys;

/**
 * 网厅
 * 
 */
public class ChargeHall
{
	public String offerId;

	public String carStyleId;
	public String modelPic;
	/** 车款的信息 */
	public String carInfo;
	public String quotePrice;
	/** 状态：R-接受报价，C-确认购买，F-完成购车 */
	public String state;
	public String city;
	public String cityCode;
	/** 车源 */
	public String buyCarType;
	public String phone;
}
