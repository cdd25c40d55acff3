/*
 * Non-serializable index key with its ProvCity entries; the list starts empty.
 */
package com.sohu.auto.buyauto.entitys;

import java.util.ArrayList;

public class CityIndex
{
	public String index;
	public ArrayList<ProvCity> provCities = new ArrayList<ProvCity>();
}
