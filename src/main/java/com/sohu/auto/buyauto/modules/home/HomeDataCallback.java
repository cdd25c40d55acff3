/*
 * Receives the banner request result, casts it to BannerParser and replaces HomeActivity's banner
 * list. It then sends message 1, so refreshBanners runs on the handler instead of inside this
 * callback.
 */
package com.sohu.auto.buyauto.modules.home;

import com.sohu.auto.buyauto.protocol.banner.BannerParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class HomeDataCallback implements ResultListener {
	final HomeActivity activity;

	HomeDataCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		BannerParser bannerParser = (BannerParser) response;
		this.activity.banners = bannerParser.banners;
		this.activity.handler.sendEmptyMessage(1);
	}
}
