/*
 * Shows clearButton on an EditTextClearView while its text is non-empty and hides it when the text
 * is empty. It also forwards that state to the optional callback.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class EditTextClearWatcher implements TextWatcher {
	final EditTextClearView view;
	
	EditTextClearWatcher(EditTextClearView view) {
		this.view = view;
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This runs for every edit, so the callback fires on each change and not only when
		// emptiness flips.
		if(s.toString().length() == 0) {
			view.clearButton.setVisibility(View.GONE);
			if(null != view.callback) {
				this.view.callback.onEmptyStateChanged(true);
			}
		} else {
			this.view.clearButton.setVisibility(View.VISIBLE);
			if(null != view.callback) {
				this.view.callback.onEmptyStateChanged(false);
			}
		}
	}
}
