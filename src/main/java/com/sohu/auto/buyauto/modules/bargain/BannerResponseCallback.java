/*
 * Result listener for the banner request. It casts the response to BannerResponse, stores its
 * banner on the activity and posts message 1 so the activity's handler shows it.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.quote2.BannerResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 请求Banner
 * 
 */
final class BannerResponseCallback implements ResultListener {

	final BargainListActivity activity;

	BannerResponseCallback(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskEnd(Response response) {
		BannerResponse banners = (BannerResponse) response;
		// The banner is set before posting 1, so setBanner reads it.
		activity.banner = banners.banner;
		activity.handler.sendEmptyMessage(1);
	}
}
