/*
 * Plain record mirroring one row of the cache table, filled by CacheStore on reads and by
 * RequestManager before a save.
 */
package com.sohu.auto.framework.model;

public final class CacheEntry
{
	public int		id;
	public String	url;
	public String	request;
	public String	response;
	public String	createDate;
	public String	userId;
	public int		length;
}
