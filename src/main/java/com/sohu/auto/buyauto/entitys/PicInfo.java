/*
 * Holds one picture's url, id, len and name as serializable Strings.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class PicInfo implements Serializable{

	public String url;
	public String id;
	public String len;
	public String name;

}
