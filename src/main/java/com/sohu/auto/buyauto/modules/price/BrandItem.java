/*
 * Holds a brand's id and name along with the BrandActivity passed to its constructor.
 */
package com.sohu.auto.buyauto.modules.price;

public final class BrandItem {
	public int brandId;
	/* 标题 */
	public String brandName;
	
	final BrandActivity activity;
	
	public BrandItem(BrandActivity activity) {
		this.activity = activity;
	}
}
