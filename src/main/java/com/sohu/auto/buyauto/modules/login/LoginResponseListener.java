/*
 * Completes a successful login. It stores the returned user on the app and saves the typed name
 * and password in ConfigStore. It then builds a new OrderCache for RequestManager's user id,
 * registers the app user, and returns RESULT_OK with the user name.
 */
package com.sohu.auto.buyauto.modules.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sohu.auto.buyauto.protocol.account.LoginResponse;
import com.sohu.auto.buyauto.util.OrderCache;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.utils.ConfigStore;

final class LoginResponseListener implements ResultListener {
	final LoginActivity loginActivity;

	LoginResponseListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final void onTaskEnd(Response response) {
		LoginResponse loginResponse = (LoginResponse) response;

		// A response without a user leaves the app's current user unchanged.
		if (loginResponse.user != null) {
			this.loginActivity.app.setUser(loginResponse.user);
		}

		Log.d("login", "onResponse------loginResponse.user==" + loginResponse.user.id + "," + loginResponse.user.licneceNum);

		// The saved values come from the edit texts, not from the response.
		ConfigStore.getInstance(loginActivity.context).setString("userid", this.loginActivity.userNameEditText.getText().toString());
		// The bound phone is what getBoundUser() checks, as after a phone bind.
		ConfigStore.getInstance(loginActivity.context).setString("bindphone", this.loginActivity.userNameEditText.getText().toString());
		ConfigStore.getInstance(loginActivity.context).setString("password", this.loginActivity.passwordEditText.getText().toString());
		// LoginClickListener sets RequestManager's user id from the name field before login
		// starts, so on this path the cache is keyed by that text.
		this.loginActivity.app.dataHelper = new OrderCache(this.loginActivity.context, RequestManager.getInstance().getUserId());
		LoginActivity.regAppUsr(this.loginActivity);
		this.loginActivity.app.registerAppUser();

		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putString("userName", this.loginActivity.userNameEditText.getText().toString());
		intent.putExtras(extras);
		this.loginActivity.setResult(Activity.RESULT_OK, intent);
		this.loginActivity.finish();
	}
}
