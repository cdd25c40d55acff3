/*
 * Serializable named section of TrimmDetail rows; the list starts null.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;
import java.util.ArrayList;

public class CarTrimmDetail implements Serializable{

		public String detailName;
		public ArrayList<TrimmDetail> trimmDetails;
}
