/*
 * Toggles one car model row between collapsed and expanded when its header is tapped.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.ExpandCarModel;

final class ExpandToggleClickListener implements View.OnClickListener {
	private final ExpandCarModel expandModel;

	private final int position;

	final ExpandCarModelAdapter adapter;

	ExpandToggleClickListener(ExpandCarModelAdapter adapter,
			ExpandCarModel expandModel, int position) {
		this.adapter = adapter;
		this.expandModel = expandModel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (expandModel.expandState == 0) {// 收起状态：首次点击先加载报价，否则直接展开
			// isExpanded records that quotes were requested once, and it is set before the request
			// so later taps never reload. The row opens only when QuotesLoadCallback posts message
			// 1.
			if (expandModel.isExpanded == 0) {
				adapter.expandModels.get(position).isExpanded = 1;
				adapter.loadQuotes(1, expandModel.carModelDetail, 1, position);
			} else {
				// After that first load, an empty quote list means there is nothing to show, so a
				// toast replaces expanding.
				if (expandModel.carModelDetail.quotes.size() == 0) {

					adapter.expandHandler.sendMessage(adapter.expandHandler
							.obtainMessage(6, "该车款暂不支持报价"));
				} else {
					adapter.expandModels.get(position).expandState = 1;
					adapter.expandHandler.sendMessage(adapter.expandHandler
							.obtainMessage(0, position));
				}
			}
		} else {
			// Collapsing keeps the loaded quotes, so reopening needs no request.
			adapter.expandModels.get(position).expandState = 0;
			adapter.expandHandler.sendMessage(adapter.expandHandler
					.obtainMessage(0, position));
		}
	}
}
