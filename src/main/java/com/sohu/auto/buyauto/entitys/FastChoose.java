/*
 * Groups a list of car models under a scope title; the list starts null.
 */
package com.sohu.auto.buyauto.entitys;

import java.util.ArrayList;

public class FastChoose {
	
	public ArrayList<CarModel> carModels;
	public String scopeTitle;

}
