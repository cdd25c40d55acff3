/*
 * Stand-in for the app's glue to the Umeng social-share SDK, which no package registry serves.
 * The app calls only onActivityResult, on a helper it never constructs. That call hands an
 * authorisation result back to the SDK's sign-on handler; without the SDK there is no sign-on in
 * progress, so there is nothing to hand it to.
 */
package com.sohu.auto.buyauto.modules.base.components.umengsocial;

import android.content.Intent;

public class SocialShareHelper {

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
