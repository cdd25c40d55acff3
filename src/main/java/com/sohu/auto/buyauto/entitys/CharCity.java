/*
 * Serializable index letter with its BuyCity entries; the list starts empty.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CharCity implements Serializable
{
	public String charName;
	public ArrayList<BuyCity> buyCities = new ArrayList<BuyCity>();
}
