/*
 * Turns message codes posted to the activity's handler into UI work on the BJ style detail screen.
 * Quote results arrive as 0 for a new list or 1 for an appended one. Error callbacks post 201 and
 * 202, and the picture callbacks post 10, 11 and 6. The animation runnable posts a run of 17s that
 * ends in 18. All the state read here, such as carModelDetail, quoteAdapter, the floating layout
 * params and picTotalCount, is set on the activity by those other classes before they post.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.modules.price.adapter.QuoteAdapter;

import java.util.ArrayList;

final class CarStyleDetailBJHandler implements Handler.Callback
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJHandler(SelectCarStyleDetailBJActivity activity)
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
		case 0:
			// The price chart is shown before the quote check, so it appears even when no quotes
			// came back.
			SelectCarStyleDetailBJActivity.showPriceChart(this.activity);
			if (this.activity.carModelDetail.quotes == null || this.activity.carModelDetail.quotes.size() == 0)
			{
				SelectCarStyleDetailBJActivity.showEmptyView(this.activity);
			}
			else
			{
				SelectCarStyleDetailBJActivity.showDataView(this.activity);
				// Code 0 builds a fresh adapter over the list that the quotes callback just
				// stored. Code 1 relies on this adapter already existing.
				this.activity.quoteAdapter = new QuoteAdapter(this.activity.context,
						this.activity.carModelDetail.quotes);
				this.activity.listView.setAdapter(this.activity.quoteAdapter);
			}

			break;
		case 11:
			ArrayList picInfos = (ArrayList) msg.getData().getSerializable("picInfos");
			int start = msg.getData().getInt("Start");
			ArrayList picClasses = (ArrayList) msg.getData().getSerializable("picClasses");
			CarModel carModel = (CarModel) msg.getData().getSerializable("carModel");
			Intent intent = new Intent(this.activity.context, PicsDetailActivity.class);
			intent.putExtra("carModel", carModel);
			intent.putExtra("Start", start);
			intent.putExtra("input", 1);
			// A null picClasses leaves that extra off. The model, Start, input and picture list
			// are always passed.
			if (picClasses != null)
				intent.putExtra("picClasses", picClasses);
			intent.putExtra("PicInfos", picInfos);
			this.activity.startActivity(intent);

			break;
		case 6:
			SelectCarStyleDetailBJActivity.showMessage(this.activity, msg.obj.toString());

			break;
		case 17:
			// Each step moves the overlay one hundredth of the way from the touch point to the
			// title's corner. With titleRect.top 300 and pointJ.y 800, that is -5 per step and
			// -500 over the 100 steps. Integer division drops any remainder.
			this.activity.floatingLayoutParams.y += (this.activity.titleRect.top - this.activity.pointJ.y) / 100;
			this.activity.floatingLayoutParams.x += (this.activity.titleRect.left - this.activity.pointJ.x) / 100;
			this.activity.windowManager.updateViewLayout(this.activity.floatingTitleView,
					this.activity.floatingLayoutParams);

			break;
		case 18:
			// Code 18 ends the move by removing the overlay window and showing the real style name
			// again.
			this.activity.windowManager.removeView(this.activity.floatingTitleView);
			this.activity.carStyleNameView.setVisibility(View.VISIBLE);

			break;
		case 201:
			SelectCarStyleDetailBJActivity.showEmptyView(this.activity);

			break;
		case 202:
			SelectCarStyleDetailBJActivity.showErrorView(this.activity);

			break;
		case 1:
			if (this.activity.carModelDetail.quotes == null || this.activity.carModelDetail.quotes.size() == 0)
			{
				SelectCarStyleDetailBJActivity.showEmptyView(this.activity);
			}
			else
			{
				SelectCarStyleDetailBJActivity.showDataView(this.activity);
				// Only notifies the adapter built under code 0, since an appended response grows
				// that same list in place.
				this.activity.quoteAdapter.notifyDataSetChanged();
			}

			break;
		case 10:
			// picTotalCount holds the total picture count set by the pic-type response.
			this.activity.picCountView.setText(String.valueOf(this.activity.picTotalCount) + "张");
		}

		// Returning false lets the Handler's own handleMessage run after the callback. Unknown
		// codes do nothing here.
		return false;
	}
}
