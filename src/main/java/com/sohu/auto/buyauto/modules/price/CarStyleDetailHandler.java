/*
 * Turns message codes into UI work on the style detail screen. Code 10 shows the picture count, 11
 * opens the picture detail screen and 6 shows a toast. Codes 17 and 18 step and end the
 * floating-title move. Codes 200, 201 and 202 show the dealer list, the empty view and the error
 * view. Callbacks and the animation runnable store their data on the activity first and then post
 * these codes.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;

import java.util.ArrayList;

final class CarStyleDetailHandler implements Handler.Callback
{
	final SelectCarStyleDetailActivity activity;

	CarStyleDetailHandler(SelectCarStyleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:

			break;
		case 10:
			// Code 10 shows the total picture count that the pic-type response stored in
			// picTotalCount.
			this.activity.picCountView.setText(String.valueOf(this.activity.picTotalCount) + "张");

			break;
		case 11:
			ArrayList picInfos = (ArrayList) msg.getData().getSerializable("picInfos");
			// Start arrives from the picture list callback, which always sets it to 20.
			int start = msg.getData().getInt("Start");
			ArrayList picClasses = (ArrayList) msg.getData().getSerializable("picClasses");
			CarModel carModel = (CarModel) msg.getData().getSerializable("carModel");
			Intent intent = new Intent(this.activity.context, PicsDetailActivity.class);
			intent.putExtra("carModel", carModel);
			intent.putExtra("Start", start);
			intent.putExtra("input", 1);
			// A null picClasses leaves that extra off, and the other extras are still sent.
			if (picClasses != null)
				intent.putExtra("picClasses", picClasses);
			intent.putExtra("PicInfos", picInfos);
			this.activity.startActivity(intent);

			break;
		case 6:
			SelectCarStyleDetailActivity.showToast(this.activity, msg.obj.toString());

			break;
		case 17:
			// Each step moves the overlay one hundredth of the way from touchPoint to
			// visibleRect's corner. For x going from 100 to 400, that is 3 per step and 300 over
			// the 100 steps. Integer division drops any remainder.
			this.activity.floatParams.y += (this.activity.visibleRect.top - this.activity.touchPoint.y) / 100;
			this.activity.floatParams.x += (this.activity.visibleRect.left - this.activity.touchPoint.x) / 100;
			this.activity.windowManager.updateViewLayout(this.activity.floatTitleView,
					this.activity.floatParams);

			break;
		case 18:
			// Code 18 ends the animation by removing the overlay and showing the real style name
			// again.
			this.activity.windowManager.removeView(this.activity.floatTitleView);
			this.activity.styleNameView.setVisibility(View.VISIBLE);

			break;
		case 200:
			SelectCarStyleDetailActivity.showDealerList(this.activity);

			break;
		case 201:
			SelectCarStyleDetailActivity.showEmpty(this.activity);

			break;
		case 202:
			SelectCarStyleDetailActivity.showError(this.activity);
		}

		// Returning false lets the Handler's own handleMessage run as well. Unlisted codes do
		// nothing here.
		return false;
	}
}
