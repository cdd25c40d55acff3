/*
 * Serializable city entry holding a display name and its code string.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class BuyCity implements Serializable
{
	public String cityName;
	public String cityCode;
}
