/*
 * Finishes a condition search on the handler's thread. Message 1 hides the progress bar and opens
 * SeriesConditionActivity with the total, the condition list, the search parameters and the chosen
 * price and shape texts. Message 2 hides the progress bar and shows the error text as a toast.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class ConditionSelectMessageHandler extends Handler {
	
	final ConditionSelectActivity activity;
	
	ConditionSelectMessageHandler(ConditionSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 选车成功的处理
		case 1: {
			// 设置进度条不可见
			this.activity.progressBar.setVisibility(View.INVISIBLE);

			// 从服务器获得的车型条件结果
			ArrayList<CarByCondition> carConditions = (ArrayList<CarByCondition>) msg.obj;
			// resultTotal holds the result total that the data listener stored before sending
			// message 1, and it is passed on as "totalNum".
			Intent intent = new Intent(this.activity,
					SeriesConditionActivity.class);

			intent.putExtra("totalNum", this.activity.resultTotal);
			// The list is put as an extra, so its elements must be serializable for the intent to
			// carry them.
			intent.putExtra("carConditions", carConditions);

			// searchCarParam goes along so that the next screen has the same search parameters
			// that produced this result.
			intent.putExtra("param", this.activity.searchCarParam);

			intent.putExtra("price", this.activity.selectedPriceText);
			intent.putExtra("shape", this.activity.selectedShapeText);

			// The progress bar is hidden before the new screen starts, so it is not left showing
			// when the user comes back.
			this.activity.startActivity(intent);

			break;
		}
		// 错误信息返回
		case 2: {
			// ConditionSelectErrorListener places a String in msg.obj for this case, so the cast
			// matches what it sends.
			final String errorMessage = (String) msg.obj;
			this.activity.progressBar.setVisibility(View.INVISIBLE);
			ToastUtil.showToast(this.activity,
					errorMessage);
			break;
		}
		default:
			break;
		}
	}
}
