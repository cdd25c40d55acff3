/*
 * Serializable record of a car style with its names, year, picture, guide price, and three lists:
 * quotes, price points and dealers.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 关注车款
 * 
 */
public class ConcernCarStyle  implements Serializable
{
	/**
	 * 车款id
	 */
	public String carTypeId;
	/**
	 * 车款名称
	 */
	public String carTypeName;
	/**
	 * 子品牌id
	 */
	public String carStyleId;
	/**
	 * 子品牌名称
	 */
	public String carStyleName;
	/**
	 * 品牌id
	 */
	public String brandId;
	/**
	 * 品牌名称
	 */
	public String brandName;
	/**
	 * 年份
	 */
	public String year;
	/**
	 * 车款对应的图片
	 */
	public String carPicUrl;
	/**
	 * 车款的指导价格
	 */
	public String guidePrice;
	public ArrayList<Quote> quoteList;
	public ArrayList<PricePoint> pricePointList;
	public ArrayList<Dealer> dealerList;

	
	/**
	 * All three lists are created here, so a fresh object can be filled without null checks. They
	 * stay non-null unless a caller reassigns them.
	 */
	public ConcernCarStyle()
	{
		
		pricePointList = new ArrayList<PricePoint>();
		quoteList = new ArrayList<Quote>();
		dealerList = new ArrayList<Dealer>();
	}
}
