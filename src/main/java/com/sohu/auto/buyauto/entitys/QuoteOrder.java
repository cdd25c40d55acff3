/*
 * Holds the quote details used for an order and is serializable. content is created up front, and
 * every other field is a public String that defaults to null.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class QuoteOrder  implements Serializable{

	public String quoteId;
	public String quoteTitle;
	public String manId;
	public String promotionTitle;
	public String promotionContent;
	public String otherPresentInfo;
	public String salesName;
	public String carTypeName;
	public String carStyleName;
	public String carStyleId;
	public String dealerType;
	public String abateTime;
	public BargainDetail content = new BargainDetail();
	public String cityCode;
	public String sellerPic;
	/**
	 * allColorFlag and allColor are separate Strings, and nothing here ties the flag to what the
	 * colour text contains.
	 */
	public String allColorFlag;
	public String allColor;
	public String salesPhone;
	public String priceRef;
	public String brandId;
	public String brandName;
	public String carTypeId;
	public String zhName;
	public String city;
	public String offerId;
	

}
