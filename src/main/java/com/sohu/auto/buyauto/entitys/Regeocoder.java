/*
 * Holds lon and lat as doubles that default to 0.0, plus city, address, province and an isFirst
 * flag that starts false.
 */
package com.sohu.auto.buyauto.entitys;

public class Regeocoder {

	public double lon;
	public double lat;
	public String city;
	public String address;
	public String province;
	public  boolean  isFirst=false;
}
