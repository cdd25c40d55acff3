/*
 * Serializable offer for one car style: descriptive text held as strings, flags held as ints,
 * BargainDetail entries in content, and a string-to-string color map.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Bargain implements Serializable
{
	public String carStyleId;
	public ArrayList<BargainDetail> content;
	public int doneFlag;
	public String grouponId;
	/**0:APP团购;1:分站团购*/
	public int sysSource;
	/**是否有多个色系*/
	public int allColorFlag;
	public String city;
	public String cityCode;
	public String dealerName;
	public String quoteTitle;
	/**是否有现车*/
	public String stock;
	/**0:不讲价 1：只讲价 2：讲价，讲车*/
	public String dicker;
	public String otherPresentInfo;
	public String salesArea;
	public String carPicUrl;
	public String guidePrice;
	public String carStyleName;
	public HashMap<String, String> allColor ;
	/**
	 * Both collections are created here, so content and allColor are non-null on a fresh object
	 * until a caller reassigns them.
	 */
	public Bargain()
	{
		content = new ArrayList<BargainDetail>();
		allColor = new HashMap<String, String>();
	}
	public String brandId;
	public String carTypeId;
	public String brandName;
	public String carTypeName;
}
