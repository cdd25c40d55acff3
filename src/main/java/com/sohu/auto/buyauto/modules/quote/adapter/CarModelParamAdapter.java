/*
 * Lists car-model parameter names in a ListView. Each row comes from one layout, is sized to full
 * width and a fixed 45 dp height, and shows the string at its position.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

// 车型参数Adapter
public final class CarModelParamAdapter extends BaseAdapter {

	private ArrayList<String> paramNames;
	private Context context;

	public CarModelParamAdapter(Context context, ArrayList<String> params) {
		this.context = context;
		this.paramNames = params;
	}

	@Override
	public final int getCount() {
		// The list is used as passed in, not copied, so it must be non-null, and later changes to
		// it change what the adapter reports.
		return paramNames.size();
	}

	@Override
	public final Object getItem(int position) {
		return paramNames.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so inflating happens only for new rows. The layout
		// params and text below are set again on every call.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.adapter_car_models_param_index, null);
		}

		// The 45 is passed through ToastUtil.dipToPx, so the row height is given in dp rather than
		// raw pixels.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, ToastUtil.dipToPx(context,45));

		convertView.setLayoutParams(params);
		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		textView.setText(paramNames.get(position));

		return convertView;
	}
}
