/*
 * Serializable article record whose metadata, even the review count, is held as strings. The
 * subPages list starts null until assigned.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class Article implements Serializable
{
	public String articleId;
	public String title;
	public String date;
	public String author;
	public String source;
	public String reviewCount;
	public String headerImgUrl;
	public String brief;
	public String modelIds;

	public ArrayList<SubPage> subPages;
}
