/*
 * Serializable message entry: text content or a sound URL with an int duration, a sender type, a
 * time string, and an attached CutPriceOrder that may be null.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class CutPriceMessage implements Serializable {

	public String pid;
	
	public String sellerName;
	
	public String dealerType;
	
	public String dealerName;
	
	public String curId;
	
	public String soundUrl;
	
	public int duration;
	
	public String manId;
	
	public String userId;
	
	public String content;
	
	//0是经销商，1是客户
	public int messType;
	
	public String cutPriceTime;

	public int marking;//短信内容类型3、4、5，字段类型int

	public CutPriceOrder priceOrder ;
	/**界面是否显示时间*/
	public boolean isShowTime=false;
}
