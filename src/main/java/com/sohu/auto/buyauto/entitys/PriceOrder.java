/*
 * Holds one price quote as display text, covering car, dealer, quoted price and fee items, as
 * public Strings with no defaults.
 */
package com.sohu.auto.buyauto.entitys;

public class PriceOrder {
		public String carName;
		public String dealerName;
		public String quotePrice;
		public String abateTime;
		public String title;
		public String cartellinoExp;
		public String compulsoryInsurance;
		public String commercialInsurance;
		public String acquisitionTax;
		public String other;
		public String priceInvoice;
		public String tax;
		public String dealerType;
		public String isNeedAccept;
		
		/**
		 * allPrice is not computed from the fee fields here, so the caller must fill it.
		 */
		public String allPrice;
	
}
