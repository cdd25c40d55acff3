/*
 * Non-serializable set of string fields tying a groupon id to a user, a pull-down city name and
 * code, and a chosen color.
 */
package com.sohu.auto.buyauto.entitys;

public class BuyApplicationInfo
{
	public String grouponId;
	public String userId;
	public String userName;
	public String userMobile;
	public String pullDownCityCode;
	public String pullDownCity;
	public String colorCode;
	public String colorName;
}
