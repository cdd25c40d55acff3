/*
 * Holds a dealer offer as chosen for an order and is serializable. It covers the price range,
 * order and offer ids, car identity, delivery dates, fee items, the user's first price and
 * colours, with every field a public String that defaults to null. Nothing is parsed or checked
 * here, so callers must convert numeric and date fields themselves.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class SelectDealer implements Serializable{

	public String minPrice;
	public String maxPrice;
	public String orderId;
	public String dealerId;
	public String brandId;
	public String brandName;
	public String carTypeName;
	public String carStyleId;
	public String carStyleName;
	public String offerId;
	public String distillCarDate;
	public String distillCarEndDate;
	public String acquisitionTax;
	public String benzineCard;
	public String cartellinoExp;
	public String otherExp;
	public String lifeInsuranceExp;
	public String earnest;
	public String other;
	public String tax;
	public String compulsoryInsurance;
	public String isCredit;
	public String isPermutation;
	public String dateOfManufacture;
	public String buyCarType;
	public String pingAnExp;
	public String decorateExp;
	public String priceInvoice;
	public String otherInfo;
	public String manId;
	public String usrFirstPrice;
	public String usrQuoteTime;
	public String issueTime;
	public String maintainTime;
	public String maintainHour;
	public String modifyTime;
	public String tradeStartDate;
	public String tradeEndDate;
	public String pacificInsuranceExp;
	public String isNeedAccept;
	public String interiorColor;
	/**
	 * The field is spelled carTypeIid, unlike the carTypeId in other types, so mappings must use
	 * this exact name.
	 */
	public String carTypeIid;
	public String isOfferService;
	public String rid;
	public String dicker;
	public String facadeColor;

}
