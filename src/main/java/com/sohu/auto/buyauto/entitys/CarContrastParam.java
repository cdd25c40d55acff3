/*
 * Serializable comparison section: a heading string and its sub-detail rows, with the list null
 * until assigned.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarContrastParam implements Serializable{

	//对比标题
	public String detailName ;
	//详细内容
	public ArrayList<CarContrastSubDetail> carContrastSubDetails ; 
	
}
