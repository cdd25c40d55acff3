/*
 * Callback the host activity implements to receive the brand tapped in BrandFragment.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import com.sohu.auto.buyauto.entitys.CarBrand;

public interface OnBrandSelectedListener {
	void onBrandSelected(CarBrand brand);
}
