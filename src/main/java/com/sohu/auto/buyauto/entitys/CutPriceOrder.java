/*
 * Serializable offer record that CutPriceMessage can carry in priceOrder: ids, car and dealer
 * names, seller info and a fee breakdown. Every amount, including totalPrice and each fee, is a
 * string, so a sum must parse each part and decide how to treat null or empty entries. enable is
 * the only int field. isPermutation, isOfferService and isCredit are string flags whose values are
 * set outside this class.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class CutPriceOrder implements Serializable {

	public String curId;
	
	public String title;
	
	public String brandName;
	
	public int  enable;
	
	public String quoteId;
	
	public String quotePrice;
	
	/**
	 * priceM and priceN are kept exactly as given; nothing here relates them to totalPrice.
	 */
	public String priceM;
	
	public String priceN;
	
	public String zhName;
	
	//是否性不变
	public String isPermutation;
	
	//总价
	public String totalPrice;
	
	//购置税
	public String acquisitionTax;
	
	//车牌费
	public String cartellinoExp;
	//交强险费
	public String compulsoryInsurance;
	//车船税
	public String tax;
	//太平洋保险
	public String pacificInsuranceExp;
	//平安保险
	public String pingAnExp;
	//生命保险
	public String lifeInsuranceExp;
	//商业保险
	public String decorateExp;
	//其他
	public String otherExp;
	//消费卡
	public String benzineCard;
	//购车限制
	public String distillCarType;
	//其他优惠
	public String other;
	//现车交付时间
	public String maintainHour;
	//现车交付内容
	public String maintainTime;
	//买家是否补牌照
	public String isNeedAccept;
	//价格是否不含票
	public String priceInvoice;
	
	public String quoteTitle;
	//品牌
	public String brandId;
	//车型
	public String carTypeId;
	//子品牌
	public String carStyleId;
	
	public String carStyleName;
	
	public String carTypeName;
	
	public String promotionTitle;
	
	public String promotionContent;
	
	public String abateTime;
	
	public String manId;
	
	public String salesName;
	//销售信息
	public String sellerPic;
	//经销商类型
	public String dealerType;
	
	public String salesPhone;
	
	public String isOfferService;
	
	public String offerId;
	
	public String isCredit;
	//其他信息
	public String otherInfo;
}
