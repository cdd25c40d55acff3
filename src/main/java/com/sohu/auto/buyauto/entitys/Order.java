/*
 * Carries one order record as a serializable set of public Strings covering the user, the car's
 * brand, type and style, the price range, the offer state, fee items, trade dates and location
 * choices. No field is typed, defaulted or checked, so amounts, flags and dates come in and go out
 * as text and any of them may be null.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class Order implements Serializable{
	
	public String usrId;
	public String usrName;
	public String usrMail;
	public String carTypeId;
	public String distillCar;
	public String dickerAgencyer;
	public String sale;
	public String abatedFlag;
	public String offerId;
	public String brandId;
	public String brandName;
	public String carTypeName;
	public String carStyleId;
	public String carStyleName;
	public String minPrice;
	public String maxPrice;
	public String offerState;
	public String carStyleState;
	public String quoteTime;
	public String offerStateDesc;
	public String offerStateTitle;
	public String offerStateInfo;
	public String dateOfManufacture;
	public String cartellinoExp;
	public String compulsoryInsurance;
	public String lifeInsuranceExp;
	public String pingAnExp;
	public String otherExp;
	public String acquisitionTax;
	public String pacificInsuranceExp;
	public String decorateExp;
	public String tax;
	public String priceInvoice;
	/**
	 * This field is named others here but other in DealerVO and SelectDealer, so copying between
	 * those types needs the name mapped by hand.
	 */
	public String others;
	public String sysSource;
	public String rid;
	public String modelname;
	public String cityId;
	public String city;
	public String totalPrice;
	public String carColor;
	public String tradeEndDate;
	/**
	 * Only the Str form of the trade start date exists here, while the trade end date has both a
	 * raw and a Str field.
	 */
	public String tradeEndDateStr;
	public String tradeStartDateStr;

    /**
     * The fields from here down hold location, contact and user-choice data. The location fields
     * come in name and code pairs, such as city with cityCode and provincial with provincialCode.
     */
    public String cityCode;
    public String buyCarType;
    public String pullDownProvincial;
	public String pullDownCity;
	public String pullDownPid;
	public String pullDownCid;
	public String loanBuyCar;
	public String testDrive;
	public String mobilePhone;
	public String usrFirstPrice;
	public String  usrQuoteTime;
	public String  inceptType;
	public String  confirmTime;
	public String  interiorColor;
	public String  facadeColor;
	public String  dealers;
	public String  only4s;
	public String  provincialCode;
	public String  provincial;
	public String  dealercount;
	public String  usrMarker;
	public String  dicker;
	public String dealerType;
	public String isOfferService;

}
