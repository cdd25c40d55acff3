/*
 * Serializable brand node whose carSeries list starts empty.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarBrand implements Serializable
{
	public String id;
	public String name;//品牌名称
	public String initial;//品牌首字母
	public String img;//品牌图片网址
	public List<CarSeries> carSeries = new ArrayList<CarSeries>();//品牌对应的车系列表

	/**
	 * String conversion yields only the name, or null if it is unset.
	 */
	@Override
	public String toString()
	{
		return name;
	}
}
