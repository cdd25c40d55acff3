/*
 * Non-serializable set of string fields pairing a user with phone, car style, city and province
 * names and codes, and dealer ids.
 */
package com.sohu.auto.buyauto.entitys;

/**
 * 通过新用户输入的绑定信息
 * 
 */
public class BindInfo
{
	/**
	 * 用户ID
	 */
	public String usrId;
	public String usrName;
	public String mobilePhone;
	public String carStyleId;
	public String city;
	public String cityCode;
	public String provincial;
	public String provincialCode;
	public String dealerId;
	public String manId;
}
