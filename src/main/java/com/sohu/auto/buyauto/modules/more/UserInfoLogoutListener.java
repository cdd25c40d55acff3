/*
 * Logs the user out on click. It records an analytics event, blanks the stored phone and user id,
 * and clears the user from the app object and the request manager. It then empties the city
 * history and the history database, and finishes with RESULT_OK.
 */
package com.sohu.auto.buyauto.modules.more;

import android.app.Activity;
import android.view.View;

import com.sohu.auto.buyauto.data.HistoryCityHelper;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

final class UserInfoLogoutListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoLogoutListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(activity.context, "B_PersonalInfo_Exit");
		// The stored values are set to empty strings, not removed.
		ConfigStore.getInstance(activity.context).setString("bindphone", "");
		ConfigStore.getInstance(activity.context).setString("userid", "");
		activity.app.setUser(null);
		RequestManager.getInstance().setUserId(null);
		HistoryCityHelper.getInstance(activity.context).clearCities();
		HistoryDatabase.create(activity.context).clearHistory();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
