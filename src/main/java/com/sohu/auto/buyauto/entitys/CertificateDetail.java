/*
 * Serializable record of one order's details: car names, dealer and seller contacts, location
 * names and codes, trade dates, a price range and a fee breakdown. Every field is a string,
 * including prices, dates and coordinate, so arithmetic or date handling must parse first and cope
 * with null or empty values. The fee and condition fields from tax onward reuse names found in
 * BargainDetail and CutPriceOrder.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class CertificateDetail implements Serializable {

	public String buyCarVoucher;
	public String brandName;
	public String carStyleName;
	public String carTypeName;
	public String promotionTitle;
	public String buyPrice;
	public String orderId;
	public String phone;
	public String address;
	public String pullDownCity;
	public String dealerName;
	public String coordinate;
	public String orderState;
	public String tradeStartDate;
	public String tradeEndDate;
	public String sellerName;
	public String linkman;
	public String otherPresent;
	public String provinceCode;
	public String provinceName;
	public String cityCode;
	public String cityName;
	public String facadeColor;
	public String interiorColor;
	public String tel;
	public String manId;
	public String dealerId;
	public String sysSource;
	public String distillCarStr; // 成交车型说明
	public String distillCarDate;
	public String distillCarEndDate; // 成交车型截止时间
	public String dateOfManufacture;
	public String abateTime;
	public String quoteTimeStr; // 购车时间
	public String usrName;
	public String mobilePhone;
	
	/**
	 * Compare minPrice and maxPrice numerically, not as text: "9" sorts after "10" as a string.
	 */
	public String minPrice;//   总体价格为最小值
	public String maxPrice;//   总体价格为最大值
	public String tax;// 车船税
	public String compulsoryInsurance;// 交强险
	public String cartellinoExp;// 车牌费
	public String decorateExp;// 商业保险装饰件
	
	public String otherExp;// 交强险其他优惠
	public String pingAnExp;// 平安保险
	public String lifeInsuranceExp; // 生命保险
	public String acquisitionTax; // 购置税
	public String pacificInsuranceExp; // 太平洋保险
	public String other;// 保险
	public String benzineCard ;//消费卡
	public String maintainHour; //现车交付
	public String maintainTime;//现车交付
	public String isNeedAccept ;// 是否补牌照
	public String earnestMoneyStr ;//订金情况
	public String payForTimeStr;//付款期限
	public String distillCarType;// 车型限制
	public String priceInvoice;//价格不含票
	public String isOfferService;//是否接受报价
}
