/*
 * Holds one dealer offer as a serializable value object with no methods. Every field is a public
 * String, including amounts, dates and flags, so callers parse them as needed. Unset fields stay
 * null because none has a default.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class DealerVO implements Serializable{
	
	public String rid;
	public String quoteTime;
	public String dealerType;
	public String offerId;
	public String manId;
	public String isOfferService;
	public String modifyAmount;
	
	public String acquisitionTax;
	public String benzineCard;
	public String cartellinoExp;
	public String compulsoryInsurance;
	public String dateOfManufacture;
	public String decorateExp;
	public String distillCarDate;
	public String distillCarType;
	public String lifeInsuranceExp;
	public String otherExp;
	public String pacificInsuranceExp;
	public String pingAnExp;
	public String priceInvoice;
	public String sellerPhone;
	public String tradeEndDate;
	public String tradeStartDate;
	/**
	 * The raw trade dates and these Str variants are separate fields, and nothing here keeps them
	 * in step, so code that fills one pair must fill the other.
	 */
	public String tradeStartDateStr; 
	public String tradeEndDateStr;
	public String other;
	public String ineffectTime;
	public String abateTime;
	public String tax;
	public String distillCarEndDate;
	public String dealerId;
	public String dicker;
	public String isCredit;
	public String isPermutation;
	public String maintainHour;
	public String maintainTime;
	public String minPrice;
	public String maxPrice;
	public String isNeedAccept;
	public String offerStateInfo;

}
