/*
 * Serializable group of trim details under one model, with brand and sub-brand names and an int
 * hasMore that starts at 0. The detail list starts empty.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarStyleGroup implements Serializable
{
	public String carModelId;
	public String carModelName;
	public String logo;//云状态logo
	public String brandId;
	public String brandName;
	public String subBrandId;
	public String subBrandName;
	public int hasMore=0;
	public ArrayList<CarModelDetail> carModelDetails = new ArrayList<CarModelDetail>();
}
