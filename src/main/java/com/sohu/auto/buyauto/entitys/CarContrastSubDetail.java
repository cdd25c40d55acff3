/*
 * One comparison row with a title and two values; all three start as empty strings rather than
 * null.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class CarContrastSubDetail implements Serializable{

		//标题名称
		public String titleName = "";
		//value1
		public String valueName1 = "";
		//value2
		public String valueName2 = "";
}
