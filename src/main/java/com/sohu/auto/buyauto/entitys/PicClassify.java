/*
 * A picture category whose id, name and count are all Strings, unlike the ints in PicClass.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class PicClassify implements Serializable{

	public String id;
	public String name;
	public String count;
}
