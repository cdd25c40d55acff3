/*
 * Serializable car model entry with name, price text and brand names, a CarModelYear list left
 * null until set, and two UI state fields starting at 0 and false.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarModel implements Serializable
{
	public String id;
	public String name;//车款名称
	public String img;//车款图片
	public String priceRange;//车款的指导价格区间
	public String brandName;//品牌名称
	public String brandId;
	public String subBrandId;//子品牌
	public String subBrandName;//子品牌
	public String priceCon;//价格区间
	public ArrayList<CarModelYear> carModelYears;
	public String pl;//排量
	public int expandState=0;//0 girl 1 gif 2 gif
	public boolean expanded=false;
	
	/**
	 * String conversion yields only the name.
	 */
	@Override
	public String toString()
	{
		return name;
	}
}
