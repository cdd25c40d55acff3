/*
 * Serializable color entry pairing a name with its value string.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class Color implements Serializable
{
	/**
	 * 颜色
	 */
	public String name;
	/**
	 * 颜色对应的值 16进制ABGR值
	 */
	public String value;
}
