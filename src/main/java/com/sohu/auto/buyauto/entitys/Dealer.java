/*
 * Serializable dealer record of ids, names, contacts, address and location fields, all strings.
 * Both tel and phone exist, and coordinate holds the position as a single string rather than split
 * numbers.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * 经销商
 * 
 */
public class Dealer implements Serializable
{
	/**
	 * id
	 */
	public String dealerId;

	/**
	 * 经销商名称
	 */
	public String dealerName;
	/**
	 * 经销商联系电话
	 */
	public String tel;
	/**
	 * 启用权限
	 */
	public String autoUser;
	public String brandId;
	public String trimmId;
	public String modelId;
	public String sellerName;
	public String manId;
	public String linkman;
	public String phone;
	public String address;
	public String coordinate;
	public String provinceName;
	public String provinceCode;
	public String cityName;
	public String cityCode;
	public String dealerType;
	public String price;
}
