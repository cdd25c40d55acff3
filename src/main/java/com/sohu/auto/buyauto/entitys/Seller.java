/*
 * Holds a dealer's seller profile and that seller's quote items. items starts as an empty
 * ArrayList, so callers can add to it without a null check.
 */
package com.sohu.auto.buyauto.entitys;

import java.util.ArrayList;
import java.util.List;

public class Seller {
	
	public String realName;
	public String dealerName;
	public String dealerId ;
	public String dealerType;
	public String mapInfo;
	public String manId;
	public String starTotal;
	public String phone;
	public String online;
	public List<CarStyleQuote> items = new ArrayList<CarStyleQuote>();

	
}
