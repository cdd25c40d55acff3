/*
 * Holds a key, value and name triple as serializable Strings.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class TrimmDetail implements Serializable{
	public String key;
	public String  value;
	public String  name;

}
