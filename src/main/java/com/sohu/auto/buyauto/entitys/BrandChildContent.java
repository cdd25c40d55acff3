/*
 * One child row of a brand list: text, an int position and an image string.
 */
package com.sohu.auto.buyauto.entitys;

public class BrandChildContent
{
	public String childString;
	public int position;
	public String image;
}
