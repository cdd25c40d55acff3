/*
 * Right sliding menu for phone binding, feedback, update checks and the about screen. The bound
 * user is restored from ConfigStore's "bindphone" and "userid" values, both when the activity is
 * created and in onResume, where the phone text also comes from RequestManager's user id. An
 * update check sets a checking label and hands UpdateManager two callbacks, and the finished
 * callback posts to updateHandler, which restores the label. A successful return from the user
 * info screen clears the phone text and replaces the content with a fresh HistoryFragment.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.components.UpdateManager;
import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.modules.fragment.AppFragment;
import com.sohu.auto.buyauto.modules.login.BindPhoneActivity;
import com.sohu.auto.buyauto.modules.more.AboutActivity;
import com.sohu.auto.buyauto.modules.more.UserInfoActivity;
import com.sohu.auto.buyauto.modules.umfeedback.ConversationActivity;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

public final class RightMenuFragment extends AppFragment implements View.OnClickListener {

	private View rootView;
	private LinearLayout bindLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout updateLayout;
	private LinearLayout aboutLayout;
	private TextView phoneView;
	/**
	 * Package-visible so RightMenuHandler can reset its text after a check.
	 */
	TextView updateView;
	
	/**
	 * Results from the bind and user info screens both arrive in onActivityResult under these
	 * codes.
	 */
	private final int bindRequestCode = 7;
	private final int userInfoRequestCode = 8;

	/**
	 * Receives message 0 from UpdateCompleteCallback.
	 */
	Handler updateHandler = new RightMenuHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menu_right, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bindLayout = (LinearLayout) rootView.findViewById(R.id.ll_bind);
		feedbackLayout = (LinearLayout) rootView.findViewById(R.id.ll_feedback);
		updateLayout = (LinearLayout) rootView.findViewById(R.id.ll_update);
		aboutLayout = (LinearLayout) rootView.findViewById(R.id.ll_about);
		bindLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

		phoneView = (TextView) rootView.findViewById(R.id.tv_bind);
		updateView = (TextView) rootView.findViewById(R.id.tv_update);
		// A stored "bindphone" rebuilds the in-memory User with the stored "userid", so
		// app.getBoundUser() is non-null from here on.
		if (!TextUtils.isEmpty(ConfigStore.getInstance(context).getString("bindphone"))) {
			app.setUser(new User());
			app.getBoundUser().id = ConfigStore.getInstance(context).getString("userid");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case bindRequestCode:
				// Shows RequestManager's user id, the same value onResume displays for a bound
				// user.
				phoneView.setText(RequestManager.getInstance().getUserId());
				break;
			case userInfoRequestCode:
				phoneView.setText("");
				activity.setContentFragment(new HistoryFragment());
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_bind:
			MobclickAgent.onEvent(context, "B_RightNavi_PhoneNo_");
			// An empty phone opens binding with code 7, and a bound phone opens user info with
			// code 8.
			if (TextUtils.isEmpty(app.getUserPhone())) {
				startActivityForResult(new Intent(activity, BindPhoneActivity.class), bindRequestCode);
			} else {
				startActivityForResult(new Intent(activity, UserInfoActivity.class), userInfoRequestCode);
			}
			break;
		case R.id.ll_feedback:
			MobclickAgent.onEvent(context, "B_RightNavi_Feedback");
			startActivity(new Intent(context, ConversationActivity.class));
			break;
		case R.id.ll_update:
			MobclickAgent.onEvent(context, "B_RightNavi_CheckNew");
			// This label stays until RightMenuHandler resets it on message 0; the skipped callback
			// does nothing.
			updateView.setText("检查中...");
			MobclickAgent.onEvent(context, "B_CheckNew", "button");
			UpdateManager.getInstance().checkUpdateWithCallback(context, false, new EmptyUpdateCallback(this),
					new UpdateCompleteCallback(this));
			break;
		case R.id.ll_about:
			MobclickAgent.onEvent(context, "B_RightNavi_AboutMCB");
			startActivity(new Intent(context, AboutActivity.class));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (app.getBoundUser() != null) {
			phoneView.setText(RequestManager.getInstance().getUserId());
		} else {
			// No user in memory: a stored bindphone rebuilds the user, becomes RequestManager's
			// user id and is shown; otherwise the text is cleared.
			String bindphone = ConfigStore.getInstance(context).getString("bindphone");
			if (bindphone == null || bindphone.equals("")) {
				phoneView.setText("");
			} else {
				String phoneString = ConfigStore.getInstance(context).getString("bindphone");
				app.setUser(new User());
				app.getBoundUser().id = ConfigStore.getInstance(context).getString("userid");
				RequestManager.getInstance().setUserId(phoneString);
				phoneView.setText(RequestManager.getInstance().getUserId());
			}
		}
	}
}
