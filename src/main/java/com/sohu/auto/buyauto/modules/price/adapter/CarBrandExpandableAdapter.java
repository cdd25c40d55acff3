/*
 * Backs an expandable list of one brand model's styles, with one group per model year and one
 * child per style detail in that year. Each child row marks the style that matches the detail
 * given at construction. It styles the row's compare button by asking the CarInfoDatabase whether
 * that car is already stored. The button's AddToCompareClickListener reads context, carModel,
 * savedCar and compareManager straight from this adapter's package-private fields, then calls
 * notifyDataSetChanged so the buttons are rebuilt. Group titles are built both by getGroupView and
 * by bindGroupText for the GroupHeaderAdapter header.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌页 车门车型适配器
 */
public final class CarBrandExpandableAdapter extends BaseExpandableListAdapter
		implements GroupHeaderAdapter {

	Context context;
	private ArrayList<CarModelYear> modelYears;
	private CarModelDetail carModelDetail;
	CarModel carModel;
	CarInfoDatabase compareManager;
	/**
	 * One instance shared by every tap: AddToCompareClickListener overwrites all its fields before
	 * checking or saving it, while rows build their own records for the lookup.
	 */
	CarInfoSaved savedCar = new CarInfoSaved();
	Handler handler = new Handler(new ModelYearHandlerCallback(this));

	public CarBrandExpandableAdapter(Context context, CarModel carModel,
			CarModelDetail carModelDetail, ArrayList<CarModelYear> modelYears) {
		super();
		this.context = context;
		this.carModel = carModel;
		this.carModelDetail = carModelDetail;
		this.modelYears = modelYears;
		// Obtained once here from the context; every bind and every click uses this same instance.
		compareManager = CarInfoDatabase.create(context);
	}

	@Override
	public List<String> getGroupNames() {
		// The group header adapter takes no title list here; headers are drawn through
		// bindGroupText.
		return null;
	}

	/**
	 * Fills the pinned header with the same text as getGroupView; for example, year Y with 3
	 * details gives "Y款  (3款)".
	 */
	@Override
	public void bindGroupText(View view, int position) {
		((TextView) view.findViewById(R.id.groupTextView)).setText(modelYears
				.get(position).modelyear
				+ "款"
				+ "  ("
				+ modelYears.get(position).carModelDetails.size()
				+ "款)");
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null for a missing list or for a year with no detail list, but groupPosition and
		// childPosition must still be in range.
		if (modelYears == null
				|| modelYears.get(groupPosition).carModelDetails == null) {
			return null;
		}
		return modelYears.get(groupPosition).carModelDetails.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids repeat across groups (the first child of every year is 0), which matches
		// hasStableIds returning false.
		return childPosition;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final CarModelDetail detail = modelYears.get(groupPosition).carModelDetails
				.get(childPosition);
		// A new row is inflated on every call and convertView is ignored, so no state from another
		// row carries over.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.adapter_car_style_list_item, null);
		View selectedFlagView = convertView.findViewById(R.id.selected_flag);
		TextView carStyleTextView = (TextView) convertView
				.findViewById(R.id.car_style_name);
		Button addToCompareButton = (Button) convertView
				.findViewById(R.id.car_compare_button);
		carStyleTextView.setText(detail.tname);

		// Highlights the style passed in at construction; carModelDetail and its tid must not be
		// null.
		if (carModelDetail.tid.equals(detail.tid)) {
			selectedFlagView.setVisibility(View.VISIBLE);
			carStyleTextView.setTextColor(context.getResources().getColor(
					R.color.text_color_blue));

		} else {
			selectedFlagView.setVisibility(View.GONE);
			carStyleTextView.setTextColor(context.getResources().getColor(
					R.color.text_color_black));
		}

		// A new record per row, filled the same way the click listener fills savedCar, so this
		// check agrees with the one made on tap.
		CarInfoSaved carInfo = new CarInfoSaved();
		carInfo.img = carModel.img;
		carInfo.brand = carModel.name;
		carInfo.year = detail.modelyear;
		carInfo.des = detail.tname;
		carInfo.carModelDetailId = (detail.tid);
		
		//根据查询结果设置对比按钮的样式
		if (compareManager.existsCarInfo(carInfo)) {
			addToCompareButton
					.setBackgroundResource(R.drawable.round_corner_bg_attention_selected);
			addToCompareButton.setTextColor(context.getResources().getColor(
					R.color.text_color_grey));
			addToCompareButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.contrastlist_addcar, 0, 0, 0);
		} else {
			addToCompareButton
					.setBackgroundResource(R.drawable.round_corner_bg_attention_normal);
			addToCompareButton.setTextColor(context.getResources().getColor(
					R.color.white));
			addToCompareButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.addto_contrastlist, 0, 0, 0);
		}
		// A new listener per bind holds this row's detail; its notifyDataSetChanged rebinds this
		// method, so a saved car's button switches to the selected style.
		addToCompareButton.setOnClickListener(new AddToCompareClickListener(this,detail));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With no years the list shows nothing: zero groups and zero children.
		if (modelYears == null) {
			return 0;
		}
		return modelYears.get(groupPosition).carModelDetails.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (modelYears == null) {
			return null;
		}
		return modelYears.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (modelYears == null) {
			return 0;
		}
		return modelYears.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.adapter_brand_group, null);
		((TextView) convertView.findViewById(R.id.groupTextView)).setText(modelYears
				.get(groupPosition).modelyear
				+ "款"
				+ "  ("
				+ modelYears.get(groupPosition).carModelDetails.size()
				+ "款)");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False tells the list view that these position-based ids may not survive a data change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
