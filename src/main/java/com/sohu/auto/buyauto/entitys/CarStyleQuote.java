/*
 * Non-serializable pairing of a car name with its quotes; the constructor creates the empty list.
 */
package com.sohu.auto.buyauto.entitys;

import java.util.ArrayList;
import java.util.List;

public class CarStyleQuote
{
	public String carName;
	public List<Quote> quoteList;

	public CarStyleQuote()
	{
		quoteList = new ArrayList<Quote>();
	}
}
