/*
 * Public-field data holder for one car model; being Serializable, it can travel as an Intent
 * extra.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * 按条件选车查到的车型
 */
public class CarByCondition implements Serializable
{
	public String id;
	public String name;//车型名称
	public String img;//车型图片网址
	public String price;//最低价格，如"12.5万起"
	public String brandId;
	public String brandNameCn;//品牌名称
}
