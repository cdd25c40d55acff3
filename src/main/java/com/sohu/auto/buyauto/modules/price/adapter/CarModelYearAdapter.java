/*
 * Feeds an expandable list of model years, where each group is a CarModelYear and each child is
 * one of its CarModelDetail styles showing a name and a bold lowest price. The list is kept by
 * reference, and every count and view reads it by position. Child views are recycled through a
 * CarModelYearChildHolder stored in the view tag. getGroupView and bindGroupText write the same
 * label.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CarModelYearAdapter extends BaseExpandableListAdapter  implements GroupHeaderAdapter
{

	private Context context;
	private ArrayList<CarModelYear> carModelYears;
	/**
	 * Messages posted here go to CarModelYearHandlerCallback, which returns false for all of them.
	 */
	Handler handler = new Handler(new CarModelYearHandlerCallback(this));

	public CarModelYearAdapter(Context context, ArrayList<CarModelYear> carModelYears)
	{
		super();
		this.context = context;
		this.carModelYears = carModelYears;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns null when the outer list or this group's detail list is null; the view and count
		// methods assume both are non-null.
		if(carModelYears != null && carModelYears.get(groupPosition).carModelDetails != null)
		return carModelYears.get(groupPosition).carModelDetails.get(childPosition);
		else
			return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
	{
		CarModelDetail carModelDetail = carModelYears.get(groupPosition).carModelDetails.get(childPosition);
		CarModelYearChildHolder holder;
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.adapter_select_car_style_list, null);
			holder = new CarModelYearChildHolder();
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.priceView = (TextView) view.findViewById(R.id.price);
			// The bold flag stays on the reused view, so it is set only at inflation.
			holder.priceView.getPaint().setFakeBoldText(true);
			view.setTag(holder);
		}
		else
		{
			holder = (CarModelYearChildHolder) view.getTag();
		}
		// 填充数据
		holder.nameView.setText(carModelDetail.tname);
		// minPrice must be non-null; any 万 is stripped, so "12.5万" shows "12.5".
		holder.priceView.setText(carModelDetail.minPrice.replace("万", ""));

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Only the outer list is checked; a group whose carModelDetails is null throws here.
		if(carModelYears != null)
			return carModelYears.get(groupPosition).carModelDetails.size();
		else 
			return 0;	
	}


	@Override
	public Object getGroup(int groupPosition)
	{
		if(carModelYears != null)
			return carModelYears.get(groupPosition);
		else 
			return   null;
	}

	@Override
	public int getGroupCount()
	{
		 
		if(carModelYears  != null)
	 		return carModelYears.size();
		else 
			return   0;
	}

	@Override
	public long getGroupId(int id)
	{
		// Ids are positions, hence hasStableIds returns false.
		return id;
	}

	/**
	 * The label is modelyear followed by 款 and two spaces, so a modelyear of Y gives "Y款  ".
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
	{
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.adapter_select_car_group, null);
		}
		((TextView) view.findViewById(R.id.groupTextView)).setText(carModelYears.get(groupPosition).modelyear + "款  ");
		return view;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public List<String> getGroupNames()
	{
		// Returns null; no group-name list is supplied.
		return null;
	}

	/**
	 * Must produce the same text as getGroupView.
	 */
	@Override
	public void bindGroupText(View view, int groupPosition)
	{
		((TextView) view.findViewById(R.id.groupTextView)).setText(carModelYears.get(groupPosition).modelyear + "款  ");
	}

}
