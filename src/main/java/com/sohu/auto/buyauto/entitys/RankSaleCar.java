/*
 * Holds one ranked car entry as serializable public Strings covering model, trim, brand, prices,
 * dealer, phone, status, city and remainDay, with no defaults.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class RankSaleCar implements Serializable {
	
	
	public String modelId;
	
	public String imgUrl;
	
	public String trimmid;
	
	public String modelZHName;
	
	public String brandId;
	
	public String brandName;
	
	public String trimZHName;
	
	public String modelYear;
	
	/**
	 * The price fields here are text, so sorting or doing arithmetic on them means parsing them
	 * first.
	 */
	public String priceRef;
	
	public String priceEye;
	
	public String pricePromotion;
	
	public String jiangFu;
	
	public String jiangE;
	
	public String cityMaxLow;
	public String dealerName;
	
	public String dealerId;
	
	public String phone;
	
	public String carStatus;
	
	public String cityName;
	
	public String remainDay;
}
