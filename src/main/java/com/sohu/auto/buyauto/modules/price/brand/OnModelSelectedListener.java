/*
 * Callback the host activity implements to receive the model tapped in SeriesFragment.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import com.sohu.auto.buyauto.entitys.CarModel;

public interface OnModelSelectedListener {
	void onModelSelected(CarModel model);
}
