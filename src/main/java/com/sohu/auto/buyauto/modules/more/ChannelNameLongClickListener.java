/*
 * Long-press handler that reads the "UMENG_CHANNEL" meta-data of this app's own application entry
 * and shows it in a toast prefixed "渠道：".
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

final class ChannelNameLongClickListener implements
		View.OnLongClickListener {
	final AboutActivity activity;

	ChannelNameLongClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		String channelName = "";
		// Any failure is caught and leaves channelName empty, so no toast appears; this includes a
		// package lookup error or a missing metaData bundle.
		try {
			ApplicationInfo appInfo;
			appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			channelName = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing key gives null, which TextUtils.isEmpty also treats as empty.
		if (!TextUtils.isEmpty(channelName)) {
			ToastUtil.showToast(activity.context, "渠道：" + channelName);
		}

		// Returning false leaves the long press unconsumed.
		return false;
	}
}
