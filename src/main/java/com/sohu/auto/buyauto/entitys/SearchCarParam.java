/*
 * Search parameters kept as Strings, where l defaults to "12" and the rest start null.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class SearchCarParam implements Serializable{
	
	
	public String s;
	public String l = "12";
	public String p1;
	public String p2;
	public String body;

}
