/*
 * Serializable region with an id, a name and a mutable City list that starts empty.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class Area implements Serializable
{
	public String venetoId;
	public String venetoName;

	public ArrayList<City> cities=new ArrayList<City>();
}
