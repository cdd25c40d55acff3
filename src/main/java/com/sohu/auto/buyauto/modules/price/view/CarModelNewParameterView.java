/*
 * A LinearLayout that shows trim parameter details in a FocusIphoneTreeView with a pinned header.
 * The constructor inflates the layout, attaches an adapter over an initially empty list, and
 * passes any supplied list to setTrimmDetails. setTrimmDetails only stores the list and sends
 * message 0. ParameterViewHandler then builds a fresh TrimmDetailAdapter over the list and hides
 * the empty view, so the swap runs on the handler's looper instead of inside the caller.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.TrimmDetailAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public final class CarModelNewParameterView extends LinearLayout {
	Context context;
	FocusIphoneTreeView treeView;
	ArrayList<CarTrimmDetail> trimmDetails = new ArrayList<CarTrimmDetail>();
	TrimmDetailAdapter adapter;
	View emptyView;

	private View root;
	/**
	 * Created without a looper argument, so it is bound to the looper of the thread that
	 * constructs the view, and message 0 is handled there.
	 */
	private Handler handler = new Handler(new ParameterViewHandler(this));

	public CarModelNewParameterView(Context context, ArrayList<CarTrimmDetail> trimmDetails) {
		super(context);
		this.context = context;
		root = LayoutInflater.from(this.context).inflate(R.layout.view_car_model_new_parameter, this, true);
		emptyView = root.findViewById(R.id.emptyView);
		treeView = (FocusIphoneTreeView) root.findViewById(R.id.listView);
		View headerView = LayoutInflater.from(this.context).inflate(
				R.layout.adapter_car_models_param_group_contrast_detail_header, null);
		treeView.setHeaderView(headerView, ToastUtil.dipToPx(this.context, 25));
		// This first adapter wraps the field's own empty list, not the argument, so the tree stays
		// empty until message 0 installs a new adapter.
		adapter = new TrimmDetailAdapter(this.context, this.trimmDetails);
		treeView.setAdapter(adapter);
		if (trimmDetails != null) {
			this.setTrimmDetails(trimmDetails);
		}
	}

	public final void selectGroup(int groupIndex) {
		// Any exception from setSelectedGroup is logged and swallowed, so an unusable groupIndex
		// never reaches the caller.
		try {
			treeView.setSelectedGroup(groupIndex);
		} catch (Exception e) {
			Log.e("jin", "Something is wrong while setSelectedGroup in CarModelNewParameterView");
		}
	}

	public final void setTrimmDetails(ArrayList<CarTrimmDetail> trimmDetails) {
		// Only the reference is stored here. The adapter is rebuilt when the handler processes
		// message 0, and a list passed here reaches that new adapter unchanged.
		this.trimmDetails = trimmDetails;
		handler.sendEmptyMessage(0);
	}
}
