/*
 * Lets the user enter an invite code of up to 11 characters and submits it as a signed
 * UserProfileRequest. The send button is wired to VerifyInviteSubmitListener, and replies go to
 * VerifyInviteResponseListener or VerifyInviteErrorListener. VerifyInviteRunnable is scheduled to
 * run 600 ms after creation.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.protocol.more.UserProfileRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.Md5;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 输入邀请码Activity
 */
public class VerifyInviteActivity extends BaseActivity {
	private Button sendButton;
	EditText inviteCodeEdit;
	Handler handler = new Handler(new VerifyInviteHandler(this));

	/**
	 * Maps null, empty or the literal text "null" to "0" and returns anything else unchanged; for
	 * example "abc" stays "abc".
	 */
	private static String emptyToZero(String str) {
		String ret = str;
		if (TextUtils.isEmpty(ret)) {
			ret = "0";
		} else {
			if (ret.equals("null")) {
				ret = "0";
			}
		}
		return ret;
	}

	static boolean checkInviteCode(VerifyInviteActivity activity,
			String inviteCode) {
		boolean valid;
		// inviteCode must be non-null. An empty code shows a toast and returns false.
		if (inviteCode.length() == 0) {
			ToastUtil.showToast(activity.context, "请输入邀请码");
			valid = false;
		} else {
			valid = true;
		}
		return valid;
	}

	static void submitInviteCode(VerifyInviteActivity activity,
			String inviteCode) {
		// 签名：各参数拼接后取摘要的第3到第8位
		String source = emptyToZero(activity.app.getBoundUserId())
				+ emptyToZero(RequestManager.getInstance().getUserId())
				+ inviteCode + "mobile-user";
		// Worked case: with no bound user id, a RequestManager id of "42" and the code "AB", the
		// source is "042ABmobile-user". The lowercase digest then keeps the characters at indices
		// 3 to 7, five in all.
		String sign = new Md5().digest(source).toLowerCase()
				.substring(3, 8);
		// The RequestManager user id is passed twice and "0" as a fixed argument. Every id goes
		// through emptyToZero, the same as in the signed source.
		RequestManager.getInstance().submit(
				new UserProfileRequest(emptyToZero(activity.app.getBoundUserId()),
						emptyToZero(RequestManager.getInstance().getUserId()),
						emptyToZero(RequestManager.getInstance().getUserId()),
						inviteCode, RequestManager.getInstance().getToken(), "0",
						sign), new VerifyInviteResponseListener(activity),
				new VerifyInviteErrorListener(activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_invite);

		sendButton = (Button) findViewById(R.id.sendButton);
		inviteCodeEdit = (EditText) findViewById(R.id.inviteCode);
		// Caps typed input at 11 characters; checkInviteCode separately rejects an empty code.
		inviteCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

		// Title bar
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("邀请码");
		titleNavBarView.setCancelVisibility(View.INVISIBLE);
		titleNavBarView.setOkVisibility(View.INVISIBLE);

		// Bottom bar
		BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBarView.showCancelButton("", new VerifyInviteBackListener(this));
		bottomNavBarView.showNavigator();

		sendButton.setOnClickListener(new VerifyInviteSubmitListener(this));

		// 延迟600毫秒执行
		ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
		scheduler.schedule(
				new VerifyInviteRunnable(this), 600, TimeUnit.MILLISECONDS);
		// shutdown() refuses new tasks, but under the default policy the pending delayed task
		// still runs, and the pool's thread ends afterward.
		scheduler.shutdown();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
