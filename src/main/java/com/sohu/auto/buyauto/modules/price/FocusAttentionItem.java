/*
 * Holds one car's id, image string and name, along with the FocusAttentionCarActivity passed at
 * construction.
 */
package com.sohu.auto.buyauto.modules.price;

public final class FocusAttentionItem {
	/* 车款id */
	public int carId;
	/* 图片 */
	public String carImage;
	/* 标题 */
	public String carName;
	
	final FocusAttentionCarActivity activity;
	
	public FocusAttentionItem(FocusAttentionCarActivity activity) {
		this.activity = activity;
	}
}
