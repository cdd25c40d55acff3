/*
 * Displays the registration agreement screen from its layout, with a title bar and a bottom
 * navigation bar.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;

/**
 * 用户使用条款
 */
public class RegistProtocolActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist_protocol);

		TitleNavBarView title = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		title.showMessage("注册协议");
		// Both title buttons are hidden, so the bottom bar's cancel button with
		// RegistProtocolBackListener is the only back control set up here.
		title.setOkVisibility(View.INVISIBLE);
		title.setCancelVisibility(View.INVISIBLE);

		BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBar.showCancelButton("", new RegistProtocolBackListener(this));
		bottomNavBar.showTitle("");
		bottomNavBar.showNavigator();
	}
}
