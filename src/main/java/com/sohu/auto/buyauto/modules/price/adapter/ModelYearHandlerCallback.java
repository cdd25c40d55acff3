/*
 * Handler callback for CarBrandExpandableAdapter: message 0 and any other code do nothing, and
 * returning false lets the Handler's own handleMessage run.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.os.Handler;
import android.os.Message;

final class ModelYearHandlerCallback implements Handler.Callback {
	
	final CarBrandExpandableAdapter adapter;

	ModelYearHandlerCallback(CarBrandExpandableAdapter carBrandExpandableAdapter) {
		adapter=carBrandExpandableAdapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			break;
		}
		return false;
	}

}
