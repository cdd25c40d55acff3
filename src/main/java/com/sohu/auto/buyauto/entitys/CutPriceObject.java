/*
 * Serializable conversation summary for one dealer contact and car: ids, names, icon, latest
 * message text, type and time, a message count, and the full message list.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CutPriceObject implements Serializable {

	public String pid;
	
	public String sellerName;
	
	public String dealerName;
	
	public String brandName;
	
	public String carTypeName;
	
	public String carStyleName;
	
	public String carStyleId;
	
	public String cutPriceTime;
	
	public String  manId;
	
	public String icon;
	
	public String quoteId;
	
	public String message;
	
	public String dealerType;
	//消息总数
	public int messCount;
	//消息类型0是文字,1是语音,2是图片 
	public int messType;
	
	public String messTime;
	
	public String userPhone;
	
	public String userId;
	
	public ArrayList<CutPriceMessage> items;
	
	
	/**
	 * Creates an empty items list so messages can be appended at once. messCount is set separately
	 * and is not tied to items.size().
	 */
	public CutPriceObject(){
		items=new ArrayList<CutPriceMessage>();
	}
}
