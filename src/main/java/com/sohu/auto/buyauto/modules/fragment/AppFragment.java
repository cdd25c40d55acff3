/*
 * A base fragment that binds to its MainSlidingActivity host and points the RequestManager
 * singleton's default callback, default listener and error callback at its own
 * RequestProgressHelper. These handlers are global, so the last fragment to run onCreate, onResume
 * or onActivityResult owns them. That is why all three of those methods re-register them. Pause
 * and resume are also reported to ActivityLifecycleTracker with the host activity.
 */
package com.sohu.auto.buyauto.modules.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.components.RequestProgressHelper;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.util.ActivityLifecycleTracker;
import com.sohu.auto.framework.network.RequestManager;

/**
 * App Fragment基类
 * 
 */
public class AppFragment extends Fragment {
	/** 应用Application */
	public BuyAutoApplication app;

	public Context context = null;
	public MainSlidingActivity activity;
	protected RequestProgressHelper componentListener = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-registers after a returning result, since the screen that produced the result may
		// have replaced the global handlers.
		RequestManager.getInstance().setDefaultCallback(componentListener);
		RequestManager.getInstance().setDefaultListener(componentListener);
		RequestManager.getInstance().setErrorCallback(componentListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast throws ClassCastException if this fragment is hosted by any other activity
		// type.
		activity = (MainSlidingActivity)getActivity();
		context = activity;
		// Each fragment gets its own helper, built on the host activity's context.
		componentListener = new RequestProgressHelper(context);
		app = (BuyAutoApplication) activity.getApplicationContext();
		RequestManager.getInstance().setDefaultCallback(componentListener);
		RequestManager.getInstance().setDefaultListener(componentListener);
		RequestManager.getInstance().setErrorCallback(componentListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		ActivityLifecycleTracker.getInstance().onPause(activity);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ActivityLifecycleTracker.getInstance().onResume(activity);
		RequestManager.getInstance().setDefaultCallback(componentListener);
		RequestManager.getInstance().setDefaultListener(componentListener);
		RequestManager.getInstance().setErrorCallback(componentListener);
	}
	
}
