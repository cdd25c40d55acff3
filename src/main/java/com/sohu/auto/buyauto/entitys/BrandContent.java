/*
 * A group label with its child entries; the list starts null until assigned.
 */
package com.sohu.auto.buyauto.entitys;

import java.util.List;

public class BrandContent
{
	public String groupString;
	public List<BrandChildContent> childList;
}
