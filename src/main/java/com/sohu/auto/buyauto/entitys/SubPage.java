/*
 * A serializable page entry with title, url and index, where index is kept as a String.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class SubPage implements Serializable{

	public String title;
	public String url;
	public String index;
}
