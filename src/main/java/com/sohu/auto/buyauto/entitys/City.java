/*
 * Serializable city or region node with codes, names, coordinates, a level and raw Vectors of
 * parent names and codes. At level 1 the getters return the node's own code and name. At level 2
 * they also return the node's own values, unless the first parent code is in duchyCodes; in that
 * case they return the first parent's code and name. Any other level makes both getters throw
 * IllegalStateException.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.Vector;

public class City implements Serializable
{
	// 直辖市及特别行政区编码
	private static String[] duchyCodes = new String[] { "110000",
			"120000", "310000", "500000",
			"810000", "820000" };

	/**
	 * Linear scan using equals, so a null code returns false.
	 */
	private boolean isDuchyCityImpl(String code)
	{
		boolean isDuchyCity = false;
		for (int i = 0; i < duchyCodes.length; i++)
		{
			if (duchyCodes[i].equals(code))
			{
				isDuchyCity = true;
				break;
			}
		}
		return isDuchyCity;
	}

	public final boolean isDuchyCity()
	{
		if (level == 1)
		{
			return isDuchyCityImpl(code);
		}
		return false;
	}

	/**
	 * Element 0 is read and cast without checks, so a level-2 node with empty parentCodes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final boolean isDuchyRegion()
	{
		if (level == 2)
		{
			return isDuchyCityImpl((String) parentCodes.elementAt(0));
		}
		return false;
	}

	/**
	 * For example, a level-2 node whose parentCodes starts with "110000" returns that parent code,
	 * not its own.
	 */
	public String getValidCode()
	{
		if (level == 1)
		{
			return code;
		} else
		{
			if (level == 2)
			{
				if (!isDuchyRegion())
				{
					return code;
				} else
				{
					return (String) parentCodes.elementAt(0);
				}
			}
		}
		throw new IllegalStateException("city level error!");
	}

	public String getDJFullName()
	{
		if (level == 1)
		{
			return name;
		} else
		{
			if (level == 2)
			{
				if (!isDuchyRegion())
				{
					return fullName;
				} else
				{
					return (String) parentNames.elementAt(0);
				}
			}
		}
		throw new IllegalStateException("city level error!");
	}

	public String code;
	public String name; // 地区名称
	public String province; // 省名
	public String city; // 城市名
	public String cityCode; // 城市编码
	public String provinceCode; // 省份编码
	public String sort;
	public double lat;
	public double lon;

	/**
	 * Defaults to CityDef.DEF_CURCITY_LEVEL, which is 1.
	 */
	public int level = CityDef.DEF_CURCITY_LEVEL;
	public String fullName;

	public Vector parentNames = new Vector();
	public Vector parentCodes = new Vector();

	public int avaliable = 0;
	public int supportAddress = 0;

	public String ref_template = "";
	public int djsCount = 0;
}
