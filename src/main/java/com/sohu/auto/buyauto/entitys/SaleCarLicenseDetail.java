/*
 * Holds the full detail of a sale order, including car and dealer names, buyer contact, colour,
 * fee items and a voucher field. All are serializable public Strings with no defaults.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;


public class SaleCarLicenseDetail  implements Serializable{

	
	public String sysSource;
	public String brandName;
	public String carStyleName;
	public String carTypeName;
	public String quoteTitle;
	public String dicker;
	public String dealerName;
	public String totalPrice;
	public String abateTime;
	public String colorCode;
	public String realName;
	public String address;
	public String colorName;
	public String phone; 
	public String tax;
	public String acquisitionTax;
	public String cartellinoExp;
	public String compulsoryInsurance;
	public String lifeInsuranceExp;
	public String pingAnExp;
	public String otherExp;
	public String other;
	public String pacificInsuranceExp;
	/**
	 * This is plain text, not a Voucher object, so any voucher data must be carried over field by
	 * field.
	 */
	public String buyCarVoucher;
	public String isNeedAccept;
	public String otherPresentInfo;
	
}
