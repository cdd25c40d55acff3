/*
 * Loads the next page of quotes for one car model when its more link is tapped.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.ExpandCarModel;

final class MoreQuotesClickListener implements View.OnClickListener {
	private final ExpandCarModel expandModel;

	private final int position;

	final ExpandCarModelAdapter adapter;

	MoreQuotesClickListener(ExpandCarModelAdapter adapter,
			ExpandCarModel expandModel, int position) {
		this.adapter = adapter;
		this.expandModel = expandModel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The page number is raised and stored before the request, so repeated taps ask for
		// successive pages. Message 0 then only refreshes the row, which is already open.
		int page = expandModel.carModelDetail.page + 1;
		adapter.expandModels.get(position).carModelDetail.page = page;
		adapter.loadQuotes(0, expandModel.carModelDetail, page, position);
	}
}
