/*
 * Shows the settings menu, where onClick routes each row to feedback, an update check, a store
 * rating page, the about screen, app recommendations or invite verification. The recommendations
 * row and its divider are hidden for one distribution channel read from ConfigStore. The about row
 * also has a long-click listener, and the title and bottom bars carry their own back and close
 * listeners.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.components.UpdateManager;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.umfeedback.ConversationActivity;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

public class MySettingsActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout updateLayout;
	private RelativeLayout goodLayout;
	private RelativeLayout verifyInviteLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout suggestionLayout;
	private RelativeLayout appRecommendLayout;
	private View appRecommendDivider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_settings);

		updateLayout = (RelativeLayout) findViewById(R.id.updateRelativeLayout);
		goodLayout = (RelativeLayout) findViewById(R.id.goodRelativeLayout);
		verifyInviteLayout = (RelativeLayout) findViewById(R.id.verifyInviteRelativeLayout);
		aboutLayout = (RelativeLayout) findViewById(R.id.aboutRelativeLayout);
		suggestionLayout = (RelativeLayout) findViewById(R.id.suggestionLayout);
		appRecommendLayout = (RelativeLayout) findViewById(R.id.appRecommendLayout);
		appRecommendDivider = findViewById(R.id.appRecommendDivider);

		ConfigStore config = ConfigStore.getInstance(context);
		// If the channel is missing, calling equals on the literal returns false and both rows
		// stay visible.
		String channel = config.getString("UMENG_CHANNEL");

		if ("anzhi".equals(channel)) {
			appRecommendLayout.setVisibility(View.GONE);
			appRecommendDivider.setVisibility(View.GONE);
		}

		updateLayout.setOnClickListener(this);
		goodLayout.setOnClickListener(this);
		verifyInviteLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		suggestionLayout.setOnClickListener(this);
		appRecommendLayout.setOnClickListener(this);

		aboutLayout.setOnLongClickListener(new MySettingsLongClickListener(this));

		TitleNavBarView title = (TitleNavBarView) findViewById(R.id.my_settings_titleNavBarView);
		title.showMessage("设置");
		title.setCancelButton("", new MySettingsBackListener(this));
		title.setCancelVisibility(View.INVISIBLE);
		title.setOkVisibility(View.INVISIBLE);

		BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.my_settings_bottomNavBarView);
		bottomNavBar.showCancelButton("",
				new MySettingsCloseListener(this));
		bottomNavBar.showTitle("");
		bottomNavBar.showNavigator();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Feedback opens the conversation screen without logging an event, unlike the update and
		// rating rows.
		case R.id.suggestionLayout:
			
			Intent intentSuggestion = new Intent(this,
					ConversationActivity.class);
			this.startActivity(intentSuggestion);
			break;
		case R.id.updateRelativeLayout:
			// Logs the event, then runs the update check with this activity, false and a
			// MySettingsFinishCallback that receives its outcome.
			MobclickAgent.onEvent(context, "B_CheckNew", "button");
			UpdateManager.getInstance().checkUpdate(
					this,
					false,
					new MySettingsFinishCallback(this));
			break;
		case R.id.goodRelativeLayout:
			MobclickAgent.onEvent(context, "B_HighScore", "button");
			try {
				// The market URI intent has data but no action. If no installed activity handles
				// it, startActivity throws ActivityNotFoundException and the catch opens the store
				// web page with ACTION_VIEW instead.
				Uri uri = Uri
						.parse("market://details?id=com.sohu.auto.buyauto&feature=top-free");
				Intent intent = new Intent();
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e) {

				Uri uri = Uri
						.parse("https://play.google.com/store/apps/details?id=com.sohu.auto.buyauto");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);

				context.startActivity(intent);
			}
			break;
		case R.id.aboutRelativeLayout:
			Intent intentAbout = new Intent(this,
					AboutActivity.class);
			this.startActivity(intentAbout);
			break;
		case R.id.appRecommendLayout:
			final Intent mainIntent = new Intent();
			mainIntent.setClass(this, RecommendListActivity.class);
			context.startActivity(mainIntent);
			break;
		case R.id.verifyInviteRelativeLayout:

			// Opens invite verification directly, with no login check and no result code.
			startActivity(new Intent(context, VerifyInviteActivity.class));

			break;
		}

	}

	private Handler handler = new Handler(new MySettingsHandler(this));
}
