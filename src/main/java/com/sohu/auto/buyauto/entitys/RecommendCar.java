/*
 * Holds a recommended car listing as public Strings covering style, guide price, picture, city and
 * its code, stock, dealer, source, quote title and dicker.
 */
package com.sohu.auto.buyauto.entitys;

public class RecommendCar {
	
	public String carStyleId;
	public String carStyleName;
	public String grouponId;
	public String salesArea;
	public String guidePrice;
	public String carPicUrl;
	public String brandName;
	public String city;
	public String stock;
	public String dealerName;
	public String sysSource;
	public String quoteTitle;
	public String dicker;
	
	public String cityCode;
	public String carTypeName;

}
