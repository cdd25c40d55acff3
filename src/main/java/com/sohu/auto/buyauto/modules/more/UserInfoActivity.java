/*
 * Shows the current user id and the saved city, with a button wired to UserInfoLogoutListener.
 * When RequestManager has no user id, one is first restored from ConfigStore into both
 * RequestManager and a new User on the app.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

public class UserInfoActivity extends BaseActivity {

	private SharedPreferences preferences;
	private Button submitButton;

	private TextView cityTextView;
	private TextView usernameTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_info);

		preferences = getSharedPreferences("order_message", MODE_PRIVATE);

		// Title bar
		TitleNavBar3View titleNavBarView = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBarView.setLeftButton("", R.drawable.title_back_xml,
				new UserInfoBackListener(this));
		titleNavBarView.setTitle("个人信息", -1);

		cityTextView = (TextView) findViewById(R.id.global_set_buy_city);
		usernameTextView = (TextView) findViewById(R.id.username);

		String userId = RequestManager.getInstance().getUserId();
		if (userId == null) {
			// The displayed id comes from "bindphone", while the new User's id field gets the
			// separate "userid" value.
			userId = ConfigStore.getInstance(context).getString("bindphone");
			String userid = ConfigStore.getInstance(context).getString(
					"userid");

			// A fresh User replaces any bound user before its id is set.
			app.setUser(new User());
			app.getBoundUser().id = userid;
			RequestManager.getInstance().setUserId(userId);
		}
		app.phone = userId;

		// If userId is still null here, the name view keeps its layout text.
		if (userId != null) {
			usernameTextView.setText(userId);
		}

		// Falls back to "北京" when no city was saved under "mCityName" in the "order_message"
		// preferences.
		cityTextView.setText(preferences.getString("mCityName", "北京"));

		submitButton = (Button) findViewById(R.id.global_bt_summit);
		submitButton.setOnClickListener(new UserInfoLogoutListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		// Every key is reported as handled, so only the back key has an effect and all other keys
		// are dropped.
		return true;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
