/*
 * Wraps a car model and its detail, both created up front so neither starts null, plus two int
 * state flags that start at 0.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class ExpandCarModel implements Serializable{
	
	public  int expandState = 0;
	public  int isExpanded = 0;
	
	public  CarModel carModel = new CarModel();
	public  CarModelDetail carModelDetail = new CarModelDetail();

}
