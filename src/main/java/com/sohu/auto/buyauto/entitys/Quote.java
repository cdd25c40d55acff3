/*
 * Holds one dealer quote for a car style and is serializable. expanded starts false, content is
 * created up front, cutPriceOrder starts null, and every other field is a public String with no
 * default.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class Quote  implements Serializable{
	public boolean expanded = false;
	public String newFlag;
	public String quoteId;
	public String quotePrice;
	public String quoteType;
	public String dealerType;
	public String manId ;
	public String promotionTitle;
	public String promotionContent;
	public String quoteTitle;
	public String otherPresentInfo;
	public String carTypeId;
	public String carTypeName;
	public String carStyleId;
	public String carStyleName;
	public String dealerId;
	public String dealerName;
	public String xiaoliang;
	public String promotionId;
	public String salesName;
	/**
	 * content exists from construction, so callers can fill it without a null check.
	 * cutPriceOrder, declared next, must be checked for null first.
	 */
	public BargainDetail content = new BargainDetail();
	public CutPriceOrder cutPriceOrder;
	public String mapInfo;
	public String abateTime;
	public String priceM;
	public String priceN;
	public String stock;
	public String brandId;
	public String brandName;
	public String selectFlag;
	public String carPic;
	public String xinyu;
	public String distillCarType;
	public String rebate;
	public String replacementPrice;

}
