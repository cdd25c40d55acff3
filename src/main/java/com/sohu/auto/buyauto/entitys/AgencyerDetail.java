package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * 经销商信息
 * 
 */
public class AgencyerDetail implements Serializable
{
	/**
	 * 经销商名称
	 */
	public String dealerName;
	/**
	 * 经销商ID
	 */
	public String dealerId;
	/**
	 * 经销商联系电话
	 */
	public String sellerPhone;
	/**
	 * 经销商类型
	 */
	public String dealerType;
	/**
	 * 经销属
	 */
	public String realName;
	/**
	 * 销售名片
	 */
	public String sellerPic;
	/**
	 * 经纬度
	 */
	public String lonlat;
	/**
	 * manId
	 */
	public String manId;
}
