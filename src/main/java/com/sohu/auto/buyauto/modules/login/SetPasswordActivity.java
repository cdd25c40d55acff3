/*
 * Final registration step: the user enters a password twice for the phone number passed in the
 * intent, and the screen registers the account. sendPassword signs the register request with an
 * MD5 digest over the phone number, a millisecond timestamp and a fixed key. Registration, login
 * and app-user registration each hand their replies to their own listener classes. Both fields
 * share one watcher and one filter instance, and both are masked and capped at 32 characters. The
 * back key opens a confirmation dialog instead of closing the screen.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.protocol.account.LoginRequest;
import com.sohu.auto.buyauto.protocol.account.RegisterRequest;
import com.sohu.auto.buyauto.protocol.appuser.RegisterAppUserRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.Md5;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置密码
 */

public class SetPasswordActivity extends BaseActivity {

	private EditTextClearView passwordEditView;
	private EditTextClearView confirmEditView;

	/**
	 * Null when the intent had no extras. It feeds the signature, the register request and
	 * app-user registration.
	 */
	String phoneNum;

	String password;

	EditText passwordEditText;

    EditText confirmEditText;

    Button submitButton;

    /**
     * One filter instance, placed first in both password fields' chains.
     */
    private InputFilter[] passwordInputFilters = new InputFilter[] {
            new SetPasswordCharFilter(this)
    };

    /**
     * Shared by both fields, so it sees edits to either the password or its confirmation.
     */
    private TextWatcher passwordWatcher = new PasswordWatcher(this);

    Handler handler = new Handler(new SetPasswordHandler(this));


	/**
	 * Asks before leaving; what the OK and cancel choices do is decided by the two listener
	 * classes.
	 */
	final void showExitDialog() {
		CustomAlertDialog.create(context).setMessage("就差这一步就注册成功了，确定要返回吗？")
				.setOkButton("确定", new SetPasswordBackClickListener(this))
				.setCancelButton("取消", new SetPasswordEmptyClickListener(this))
				.show();
	}

	/**
	 * Static so the listeners can log in with explicit credentials; success and session errors go
	 * to separate listeners.
	 */
	static void login(SetPasswordActivity activity, String userName, String password) {
		RequestManager.getInstance().submit(new LoginRequest(userName, password),
				new SetPasswordResponseListener(activity), new SetPasswordSessionErrorListener(activity));
	}

	static void sendPassword(SetPasswordActivity activity, String password) {
		// The timestamp string goes into both the digest and the request, so both must use this
		// same value.
		String ct = String.valueOf(System.currentTimeMillis());
		// 签名：手机号 + 时间戳 + 密钥
		String code = new Md5().digest(activity.phoneNum + ct + "SIGN_SECRET_PLACEHOLDER");
		Log.d("setpw", "sendPassword()---------phoneNum, ct, code==" + activity.phoneNum + "," + ct + "," + code);
		RequestManager.getInstance().submit(new RegisterRequest(activity.phoneNum, password, ct, code),
				new RegisterSuccessResponseListener(activity), new SetPasswordRegisterErrorListener(activity));
	}

	/**
	 * Registers the app user with the city code, using the phone number as the id. The reply goes
	 * to an empty listener, and null is passed for the other two arguments.
	 */
	static void regAppUsr(SetPasswordActivity activity) {
		RequestManager.getInstance().submit(new RegisterAppUserRequest(activity.app.cityCode, activity.phoneNum, 1),
				new SetPasswordEmptyResponseListener(activity), null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_setpassword);

		// getExtras is null when nothing was attached, so this check keeps phoneNum null instead
		// of throwing.
		if (getIntent().getExtras() != null) {
		    phoneNum = getIntent().getExtras().getString("phoneNum");
		}

		passwordEditView = (EditTextClearView) findViewById(R.id.setpassword_EditView1);
		confirmEditView = (EditTextClearView) findViewById(R.id.setpassword_EditView2);
		passwordEditText = passwordEditView.getEditText();
		confirmEditText = confirmEditView.getEditText();
		submitButton = (Button) findViewById(R.id.setpassword_loginBtn);

		passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

		// Filters run in order: the shared character filter first, then the 32-character cap.
		passwordEditText.setFilters(new InputFilter[] { passwordInputFilters[0], new InputFilter.LengthFilter(32) });
		confirmEditText.setFilters(new InputFilter[] { passwordInputFilters[0], new InputFilter.LengthFilter(32) });
		submitButton.setEnabled(false);

		passwordEditText.addTextChangedListener(passwordWatcher);
		confirmEditText.addTextChangedListener(passwordWatcher);

		submitButton.setOnClickListener(new SetPasswordSubmitClickListener(this));

		((BottomNavBarView) findViewById(R.id.bottomNavBarView)).showCancelButton("", new SetPasswordActionClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			result = true;
			break;
		}
		// Back is always consumed by the dialog, so super never sees it; other keys pass through.
		result = result || super.onKeyDown(keyCode, event);
		return result;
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
