/*
 * Looks up a resource named dimen_<n>_dip through the application instance and returns its pixel
 * size, or 0 for non-positive input.
 */
package com.sohu.auto.buyauto.graphs;

import com.sohu.auto.buyauto.BuyAutoApplication;

public final class DimenUtil {
	public static int getDimenPixelSize(int varDimen) {
		int pixelSize = 0;
		if (varDimen > 0) {
			BuyAutoApplication app = BuyAutoApplication.getInstance();
			int id = app.getResources().getIdentifier("dimen_" + varDimen + "_dip", "dimen", app.getPackageName());
			pixelSize = app.getResources().getDimensionPixelSize(id);
		}
		return pixelSize;
	}
}
