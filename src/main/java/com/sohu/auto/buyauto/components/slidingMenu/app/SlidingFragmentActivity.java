/*
 * Routes the activity's content view into a SlidingMenu's content page and makes that SlidingMenu
 * the window content. The menu calls are passed straight to it. The SlidingMenu is created in
 * onCreate, so every setContentView call must come after super.onCreate.
 */
package com.sohu.auto.buyauto.components.slidingMenu.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sohu.auto.buyauto.components.slidingMenu.SlidingMenu;

/**
 * 带侧滑菜单的FragmentActivity：内容视图放在SlidingMenu的内容页上，菜单视图放在其后
 */
public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before any setContentView call reaches this activity.
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent; setContent gives the view full-size layout params anyway.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// Replaces whatever content page was set before.
		slidingMenu.setContent(view);
		// Attached on the first call, so window features can still be requested before it.
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu);
		}
	}

	/**
	 * 设置左菜单的视图
	 */
	public void setBehindContentView(View view) {
		slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * 菜单打开时收起，收起时打开
	 */
	public void toggle() {
		slidingMenu.toggle();
	}

	/**
	 * 收起菜单，显示内容页
	 */
	public void showContent() {
		slidingMenu.showContent();
	}

	public void showLeftMenu() {
		slidingMenu.showMenu();
	}

	public void showRightMenu() {
		slidingMenu.showSecondaryMenu();
	}
}
