/*
 * Serializable group of trim details that share one model year, sorting newest first.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarModelYear implements Serializable,Comparable<CarModelYear>
{
	public String modelyear;
	public ArrayList<CarModelDetail> carModelDetails = new ArrayList<CarModelDetail>();	
	/**
	 * Both years are parsed as ints, so a null or non-numeric year throws. For example, 2013
	 * against 2012 returns -1, which puts 2013 first.
	 */
	@Override
	public int compareTo(CarModelYear car)
	{
		int thisYear= Integer.parseInt(modelyear) ;
		int otherYear = Integer.parseInt(car.modelyear);
		if(thisYear == otherYear)
		{
			return 0;
		}
		else
		{
			return (thisYear > otherYear) ? -1 : 1;
		}
	}
}
