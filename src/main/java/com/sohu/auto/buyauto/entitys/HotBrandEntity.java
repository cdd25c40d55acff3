/*
 * Holds a brand's name, id and image; toString returns only the name, or null if it is unset.
 */
package com.sohu.auto.buyauto.entitys;

public class HotBrandEntity {
   public String name;
   public String id;
   public String img;
   
   @Override
	public String toString() {
		return this.name;
	}
}
