/*
 * Serializable record of one location: name, address and contact text, latitude and longitude as
 * doubles, and a distance value.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * 定点
 * 
 */
public class Address implements Serializable
{
	public int _id;

	public String name;

	public String address;

	public String tel;

	public double lat;

	public double lon;

	public String exttel;

	public String intro;

	public String postcode;

	public String busline;

	public String workhour;

	public double distance;

	/**
	 * String conversion yields only the name, or null if it was never set.
	 */
	@Override
	public String toString()
	{
		return name;
	}

}
