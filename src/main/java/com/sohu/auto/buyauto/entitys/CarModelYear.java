package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarModelYear implements Serializable,Comparable<CarModelYear>
{
	public String modelyear;
	public ArrayList<CarModelDetail> carModelDetails = new ArrayList<CarModelDetail>();	
	/**
	 * Sorts newest first: modelyear "5" against "3" returns -1. Both values must be numeric
	 * strings; null or other text throws NumberFormatException.
	 */
	@Override
	public int compareTo(CarModelYear car)
	{
		int zc= Integer.parseInt(modelyear) ;
		int yc = Integer.parseInt(car.modelyear);
		if(zc == yc)
		{
			return 0;
		}
		else
		{
			return (zc > yc) ? -1 : 1;
		}
	}
}
