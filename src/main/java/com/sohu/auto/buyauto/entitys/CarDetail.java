/*
 * Serializable description of one car model: identifiers and names, price strings, spec text and
 * two color lists. Every scalar is a string, so prices and figures arrive unparsed and must be
 * converted by the reader. The constructor creates the color lists so they can be filled right
 * away.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarDetail implements Serializable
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
	 * 品牌ID
	 */
	public String brandId;

	/**
	 * 品牌名称
	 */
	public String brandName;
	/**
	 * 车款id
	 */
	public String modelId;

	/**
	 * 车款名称
	 */
	public String modelName;
	/**
	 * 外观颜色
	 */
	public ArrayList<Color> facadeColor;

	/**
	 * 内饰颜色
	 */
	public ArrayList<Color> interiorColor;

	/**
	 * 厂商指导价
	 */
	public String dealerPrice;
	/**
	 * 经销商价格
	 */
	public String carPrice;
	/**
	 * logo地址
	 */
	public String logoUrl;

	/**
	 * 上市年份
	 */
	public String year;
	/**
	 * 车型
	 */
	public String carClass;
	/**
	 * 厂商
	 */
	public String company;
	/**
	 * 驱动
	 */
	public String device;
	/**
	 * 车身结构
	 */
	public String structure;

	/**
	 * 产地
	 */
	public String quality;

	/**
	 * 保修
	 */
	public String maintain;
	/**
	 * 排放标准
	 */
	public String norms;
	/**
	 * 最大扭矩
	 */
	public String engine;
	/**
	 * 最大功率
	 */
	public String oil;
	/**
	 * 变速器
	 */
	public String gearshift;

	/**
	 * Both color lists are created here, so adding colors to a fresh object needs no null check.
	 */
	public CarDetail() {
		facadeColor = new ArrayList<Color>();
		interiorColor = new ArrayList<Color>();
		}
		
		/**
		 * Concatenates every field into a debug string, and null fields print as the text null.
		 * Each Color inside the lists prints in Object's default class-and-hash form, because
		 * Color defines no toString.
		 */
		@Override
		public String toString() {
			return "CarDetail [carTypeId="+carTypeId+", carTypeName="+carTypeName+
					", modelId="+modelId+", modelName=" +modelName+", facadeColor="+facadeColor+", interiorColor="+interiorColor+
					", dealerPrice=" +dealerPrice+", logoUrl="+logoUrl+", year="+year+", carPrice="+carPrice+", company="+company+
					", device=" +device+", carClass="+carClass+", structure="+structure+", quality="+quality+", norms="+norms+
					", engine=" +engine+", maintain="+maintain+", gearshift="+gearshift+", oil="+oil+", brandId="+brandId+", brandName="+brandName+"]";
		}
	 

}
