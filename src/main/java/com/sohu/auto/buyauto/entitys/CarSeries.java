/*
 * Serializable series node whose models list starts empty.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarSeries implements Serializable
{
	public String id;
	public String name;//车系列名称
	public String img;//车型图片网址
	public List<CarModel> models = new ArrayList<CarModel>();//车系列对应的车款列表
	/**
	 * String conversion yields just the name, or null if it is unset.
	 */
	@Override
	public String toString()
	{
		return name;
	}
}
