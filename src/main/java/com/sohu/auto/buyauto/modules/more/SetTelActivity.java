/*
 * Collects a mobile number. The submit button starts disabled and reacts only while state is
 * STATE_ENABLED; other classes change that through updateButtonState. A valid number is stored in
 * app.contactPhone and the activity finishes with RESULT_OK. Invalid input posts message 1 with an
 * error text to handler.
 */
package com.sohu.auto.buyauto.modules.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 添加接电话界面
 */
public class SetTelActivity extends BaseActivity implements OnClickListener {

	EditTextClearView telInput;
	private Button submitButton;
	private final int STATE_DISABLED = 0;
	private final int STATE_ENABLED = 1;
	private int state = STATE_DISABLED;

	/**
	 * Package-visible entry point for other classes to switch the button, since setButtonState is
	 * private.
	 */
	static void updateButtonState(SetTelActivity activity, int state) {
		activity.setButtonState(state);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_tel);

		TitleNavBar3View title = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		title.setLeftButton("", R.drawable.title_back_xml,
				new SetTelBackListener(this));
		title.setTitle("输入手机号", -1);

		submitButton = (Button) findViewById(R.id.global_bt_summit);
		submitButton.setOnClickListener(this);

		telInput = (EditTextClearView) findViewById(R.id.tel);
		// setFilters replaces the whole filter array, so the next call, which adds the
		// 11-character limit, is the one that takes effect.
		telInput.getEditText().setFilters(new InputFilter[]{new SetTelInputFilter(this)});
		// 限制长度
		telInput.getEditText().setFilters(new InputFilter[] { new SetTelInputFilter(this), new InputFilter.LengthFilter(11) });

		// Runs one background task after 600 ms. Calling shutdown right after scheduling still
		// lets the already delayed task run by default, and then the pool's thread ends.
		final ScheduledExecutorService scheduler = Executors
				.newScheduledThreadPool(1);
		scheduler.schedule(new SetTelDelayedSendTask(this), 600,
				TimeUnit.MILLISECONDS);
		scheduler.shutdown();


		telInput.getEditText().addTextChangedListener(new SetTelTextWatcher(this));
		setButtonState(STATE_DISABLED);
	}

	/**
	 * Stores the state and restyles the button. A value other than the two constants is stored but
	 * leaves the look unchanged, and onClick then ignores taps.
	 */
	private void setButtonState(int state) {
		this.state = state;
		switch (this.state) {
		case STATE_DISABLED:
			submitButton.setBackgroundResource(R.drawable.round_corner_bg_light_grey);
			submitButton.setTextColor(getResources().getColor(R.color.text_color_grey));
			break;

		case STATE_ENABLED:
			submitButton.setBackgroundResource(R.drawable.round_corner_bg_orange_xml);
			submitButton.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.global_bt_summit:
			if (this.state == STATE_ENABLED) {
				String tel = telInput.getEditText().getText().toString();
				// Checks run in order: empty, too short, then pattern. With the 11-character
				// limit, the pattern needs exactly 11 digits: a 1, then 3, 4, 5 or 8. For example,
				// 13812345678 passes and 12812345678 fails the pattern.
				if (tel.equals("")) {
					Message msg = handler.obtainMessage(1,
							getStringRes(R.string.login_no_username));
					handler.sendMessage(msg);
				} else if (tel.length() < 11) {
					Message msg = handler.obtainMessage(1,
							getStringRes(R.string.login_username_error));
					handler.sendMessage(msg);
				} else if (!tel.matches("1[3458]\\d{9}")) {
					Message msg = handler.obtainMessage(1, "请输入正确的手机号");
					handler.sendMessage(msg);
				} else {
					// The number is handed back through app.contactPhone, the contact phone the
					// order requests send, and RESULT_OK tells the caller to read it.
					app.contactPhone = telInput.getEditText().getText().toString();
					this.setResult(Activity.RESULT_OK);
					this.finish();
				}
			}
			break;

		}
	}

	/**
	 * 生命周期：暂停
	 */
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 生命周期：可见
	 */
	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
	}

	Handler handler = new Handler(new SetTelHandler(this));

}
