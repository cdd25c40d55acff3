/*
 * Login screen with username and password fields plus login, register and forgot-password actions.
 * onCreate pre-fills the username from the stored "userid" value and enables the login button only
 * when that value is non-empty. A single text watcher on both fields and the click listeners drive
 * the screen from there. onLogin submits the credentials and sends success and failure to separate
 * listeners, while regAppUsr registers the app user for the current city code. A one-thread
 * scheduler posts one runnable 600 ms after creation and is shut down at once; by default that
 * still lets the already-scheduled delayed task run.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.protocol.account.LoginRequest;
import com.sohu.auto.buyauto.protocol.appuser.RegisterAppUserRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
	
	private EditTextClearView userNameEditView;
	private EditTextClearView passwordEditView;
	
	EditText userNameEditText;

	EditText passwordEditText;

	LinearLayout userNameEditLayout;

	LinearLayout passwordEditLayout;

	Button loginButton;

	private Button registerButton;

	private TextView forgetPasswordText;

	String userName;

	String password;

    /**
     * One watcher instance is added to both fields, so it is told about every edit to either of
     * them.
     */
    private TextWatcher textWatcher = new LoginInputWatcher(this);

	/**
	 * 抖动动画
	 */
	Animation shakeAnimation;

	/**
	 * Created during construction, so it is bound to the creating thread's looper. The delayed
	 * runnable posted from onCreate is presumably aimed at this handler.
	 */
	Handler handler = new Handler(new LoginHandlerCallback(this));

	/**
	 * Static so the listener classes can start a login for a given activity. The username and
	 * password are passed in rather than read from the fields.
	 */
	static void onLogin(LoginActivity activity, String userName, String password) {
		Log.d("login", "onLogin()-------------------------------------");
		RequestManager.getInstance().submit(new LoginRequest(userName, password),
				new LoginResponseListener(activity), new LoginErrorListener(activity));
	}

	/**
	 * Sends an empty user id when no user is bound, and the bound user's id otherwise. The reply
	 * goes to a no-op listener, and null is passed for the other two arguments.
	 */
	static void regAppUsr(LoginActivity activity) {
		Log.d("login", "regAppUsr()-----------------------------------------");
		String userId = "";
		if (activity.app.getBoundUser() != null) {
			userId = activity.app.getBoundUserId();
		}
		Log.d("login", "regAppUsr()-----------buyAutoApplication.sAdminCode, usrId==" + activity.app.cityCode + "," + userId);
		RequestManager.getInstance().submit(new RegisterAppUserRequest(activity.app.cityCode, userId, 1),
				new NoOpLoginResponseListener(activity), null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

		userNameEditView = (EditTextClearView) findViewById(R.id.userNameEditText);
		userNameEditText = userNameEditView.getEditText();

		passwordEditView = (EditTextClearView) findViewById(R.id.passwordEditText);
		passwordEditText = passwordEditView.getEditText();

		userNameEditLayout = (LinearLayout) findViewById(R.id.login_userNameEditLayout);
		passwordEditLayout = (LinearLayout) findViewById(R.id.login_passwordEditLayout);

		loginButton = (Button) findViewById(R.id.loginButton);
		registerButton = (Button) findViewById(R.id.registerButton);

		forgetPasswordText = (TextView) findViewById(R.id.forget_password);
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// Each field runs the activity's own newline filter before the length cap, since filters
		// apply in array order. Usernames are limited to 11 characters and passwords to 32.
		userNameEditText.setFilters(new InputFilter[] { new NoNewlineFilter(this), new InputFilter.LengthFilter(11) });
		passwordEditText.setFilters(new InputFilter[] { new NoNewlineChineseFilter(this), new InputFilter.LengthFilter(32) });

		String userName = ConfigStore.getInstance(this.context).getString("userid");
		userNameEditText.setText(userName);
		// A null or empty stored id leaves login disabled. For example, a first run with nothing
		// stored starts with the button greyed.
		if (userName == null || userName.equals("")) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}

		((BottomNavBarView) findViewById(R.id.bottomNavBarView)).showCancelButton("", new FinishClickListener(this));

		userNameEditText.addTextChangedListener(textWatcher);
		passwordEditText.addTextChangedListener(textWatcher);

		// 按钮，设置事件处理程序
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		forgetPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

		// Using a scheduler keeps the 600 ms wait off the UI thread. shutdown only stops new
		// submissions and does not cancel the pending task.
		ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
		executor.schedule(new SendEmptyMessageRunnable(this), 600, TimeUnit.MILLISECONDS);
		executor.shutdown();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("login", "onActivityResult------" + "requestCode, resultCode == " + requestCode + "," + resultCode);
		// Any RESULT_OK from a launched screen ends login, whatever the request code, and passes
		// the typed username back under the "userName" key.
		if (resultCode == RESULT_OK) {
			// 传到前一个界面
			Intent intent = new Intent();
			Bundle extras = new Bundle();
			extras.putString("userName", userNameEditText.getText().toString());
			intent.putExtras(extras);
			setResult(RESULT_OK, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// 返回键行为
				result = true;
				finish();
				break;
		}
		// Because of short-circuit evaluation, super is never called for the back key. Other keys
		// go to super.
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
