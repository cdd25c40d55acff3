/*
 * Applies the current trim list to CarModelNewParameterView on message 0: it builds a
 * TrimmDetailAdapter over owner.trimmDetails, installs it on the tree view and hides the empty
 * view.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.modules.price.adapter.TrimmDetailAdapter;

final class ParameterViewHandler implements Handler.Callback {
	final CarModelNewParameterView owner;

	ParameterViewHandler(CarModelNewParameterView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Every message 0 builds a new adapter over whatever list reference setTrimmDetails
			// last stored.
			owner.adapter = new TrimmDetailAdapter(owner.context, owner.trimmDetails);
			owner.treeView.setAdapter(owner.adapter);
			owner.emptyView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		return false;
	}
}
