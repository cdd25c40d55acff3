/*
 * Gathers request parameters as public Strings with no defaults, so each field is null until set.
 * City and pull-down city each have a matching code field.
 */
package com.sohu.auto.buyauto.entitys;

public class GetCardParam {
	
	public String usrId;
	public String city;
	public String mobilePhone;
	public String quoteId;
	public String quoteType;
	public String colorCode;
	public String colorName;
	public String testDrive;
	public String loanBuyCar ;
	public String pullDownCity;
	
	public String cityCode;
	public String pullDownCityCode;

}
