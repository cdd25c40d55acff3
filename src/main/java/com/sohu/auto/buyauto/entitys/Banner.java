/*
 * Serializable banner entry in which every field is a string, including picture order and date.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class Banner implements Serializable
{
	public String activityId;
	public String title;
	public String picUrl;
	public String picOrder;
	public String sysDate;
	public String url;
}
