/*
 * Shows the terms-of-service layout under a title bar and reports the screen's pause and resume to
 * MobclickAgent.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.umeng.analytics.MobclickAgent;

/**
 * 客户服务条款Activity
 */
public class TermsOfServiceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be dropped before setContentView, since requesting a window
		// feature after content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_terms_of_service);

		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("客户服务条款");
		// The cancel button gets a TermsBackListener and is then set INVISIBLE.
		titleNavBarView.setCancelButton("", new TermsBackListener(this));
		titleNavBarView.setCancelVisibility(View.INVISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The onPause and onResume reports are paired so the analytics session covers just the
		// visible time.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
