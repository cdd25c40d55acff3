/*
 * Collects feedback text and optional contact details and submits them as a FeedbackRequest.
 * onClickSubmit validates the text first and reports problems by posting message 0 with an error
 * string to handler. Accepted text is sent with the user id from RequestManager, and
 * SuggestionResponseListener handles the reply.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.protocol.more.FeedbackRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SuggestionActivity extends BaseActivity {

	EditText suggestionEdit;
	private EditText contactEdit;

	public void onClickSubmit(View view) {
		MobclickAgent
				.onEvent(context, "B_CheckNew_Submit", "button");
		// Length counts raw characters without trimming: "good" (4) is rejected, "great" (5) is
		// sent, and five spaces also pass. The contact field is sent as it is, even when empty.
		if (suggestionEdit.getText().toString().equals("")) {

			Message msg = handler.obtainMessage(0,
					getStringRes(R.string.suggest_content_no_null));
			handler.sendMessage(msg);
		} else if (suggestionEdit.getText().toString().length() < 5) {
			Message msg = handler.obtainMessage(0,
					getStringRes(R.string.suggest_content_less_5));
			handler.sendMessage(msg);
		} else {
			RequestManager.getInstance().submit(
					new FeedbackRequest(this, suggestionEdit.getText()
							.toString(), contactEdit.getText().toString(),
							RequestManager.getInstance().getUserId()),
					new SuggestionResponseListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_suggestion);

		getBaseContext();
		suggestionEdit = (EditText) findViewById(R.id.suggestionEditText);

		// The feedback field gets focus before the delayed task below runs.
		suggestionEdit.requestFocus();
		contactEdit = (EditText) findViewById(R.id.contactWayEditText);

		TitleNavBarView title = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		title.showMessage("意见反馈");
		title.setCancelButton("", new SuggestionCloseListener(this));
		title.setOkVisibility(View.INVISIBLE);
		title.setCancelVisibility(View.INVISIBLE);

		BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBar.showCancelButton("", new SuggestionBackListener(this));
		bottomNavBar.showTitle("");
		bottomNavBar.showNavigator();

		// 显示软键盘
		final ScheduledExecutorService scheduler = Executors
				.newScheduledThreadPool(1);
		// The task runs once after 600 ms on a pool thread; shutdown still lets this queued
		// delayed task run.
		scheduler.schedule(new SuggestionRunnable(this), 600,
				TimeUnit.MILLISECONDS);
		scheduler.shutdown();
		// 显示软键盘结束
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

	Handler handler = new Handler(new SuggestionHandler(this));
}
