/*
 * Serializable per-trim record that combines identity, price strings, a list of quotes and per-row
 * UI state. quotes and pricePointList start empty, page starts at 1, and quoteTotalCount starts at
 * 0. Every boolean flag starts false, and expandState starts at 0.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarModelDetail implements Serializable
{
	public String brandId;
	public String brandName;
	public String tname;
	public String modelyear;
	public String tid;
	public String carModelId;
	public String carModelName;
	public String refPrice;//建议零售价

	public ArrayList<Quote> quotes = new ArrayList<Quote>();
	public int quoteTotalCount=0;
	public int page=1;
	public int expandState=0;//0 - girl 1 - open 2 - close
	public boolean isExpanded=false;
	public String priceMarkup;//加价
	public String subBrandId;
	public String subBrandName;
	public String quoteType;//买车期望
	public String browseDate;//浏览时间
	public String browseCity;//浏览城市
	public boolean isLoved=false;
	public boolean isOpearated=false;
	
	public String logo;//云状态logo
	public String dw;
	public String bsx;
	public String pl;
	public String flag;
	public String seqId;
	public String minPrice;//最低价
	public ArrayList<PricePoint> pricePointList = new ArrayList<PricePoint>();//云状态价格标记
	public boolean isSelected=false;//比价选框选中状态(仅用于收藏 / 浏览车款比价)
}
