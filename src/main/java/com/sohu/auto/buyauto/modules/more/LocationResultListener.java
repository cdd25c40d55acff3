/*
 * One-shot location callback for CityListActivity that reports the outcome to the activity's
 * handler and then stops LocationManager2.
 */
package com.sohu.auto.buyauto.modules.more;

import com.baidu.location.a;
import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;

final class LocationResultListener implements com.baidu.location.c {
	final CityListActivity activity;

	LocationResultListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(a locationData) {
		// A null result is a failure, sent as message 3. Otherwise message 4 goes first, then
		// message 9 carrying a Regeocoder filled from three result fields.
		if (locationData == null) {
			// 定位失败
			activity.handler.sendEmptyMessage(3);
		} else if (locationData != null) {
			activity.handler.sendEmptyMessage(4);

			// 成功获取当前位置
			Regeocoder regeocoder = new Regeocoder();
			regeocoder.address = locationData.b.g;
			regeocoder.city = locationData.b.b;
			regeocoder.province = locationData.b.a;

			activity.handler.sendMessage(activity.handler.obtainMessage(9,
					regeocoder));
		}
		// Message 8 and the stop follow in every case.
		activity.handler.sendEmptyMessage(8);
		LocationManager2.getInstance(activity.context).stop();
	}

	@Override
	public final void b(a locationData) {
	}

}
