package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * Every amount and flag here is a String, including the 0/1 flags, so callers compare against "0"
 * and "1" as text, not ints.
 */
public class BargainDetail implements Serializable
{
	public String colorCode;
	public String colorName;
	/**
	 * 订单金额(B6中为团购价)
	 */
	public String totalPrice;
	/**
	 * 库存
	 */
	public String stock;
	/**
	 * 成交汽车类型
	 */
	public String distillCarType;
	/**
	 * 是否需补牌照 0：否 1：是
	 */
	public String isNeedAccept;
	/**
	 * 换购价格 0：否 1：是
	 */
	public String replacementPrice;
	/**
	 * 消费卡 0：否 1：是
	 */
	public String benzineCard;
	/**
	 * 限购截止时间
	 */
	public String abateTime;
	/**
	 * 现车交付时间
	 */
	public String maintainTime;
	/**
	 * 现车交付内容
	 */
	public String maintainHour;
	/**
	 * 车牌费
	 */
	public String cartellinoExp;
	/**
	 * 交强险费
	 */
	public String compulsoryInsurance;
	/**
	 * 车船税
	 */
	public String tax;
	/**
	 * 保险
	 */
	public String decorateExp;
	/**
	 * 其它
	 */
	public String otherExp;
	/**
	 * 费用明细其它
	 */
	public String other;
	/**
	 * 落户费 平安保险
	 */
	public String pingAnExp;
	/**
	 * 洋浦建设 生命保险
	 */
	public String lifeInsuranceExp;
	/**
	 * 乡风文明 购置税
	 */
	public String acquisitionTax;
	/**
	 * 慈善基金 太平洋保险
	 */
	public String pacificInsuranceExp;
	
	/**
	 * dicker is held per detail as well as on Bargain; the two are separate fields and nothing
	 * here keeps them in step.
	 */
	public String dicker;
	/**
	 * 价格不含票
	 */
	public String priceInvoice;
}
