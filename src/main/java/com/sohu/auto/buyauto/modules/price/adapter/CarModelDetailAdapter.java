/*
 * Feeds an expandable list where each group is a CarModelYear and each child is one of its
 * CarModelDetail entries. Child rows show the style name, a bold quote price, a struck-through
 * guide price in 万, and a bargain icon when quoteType is "2". Child views are recycled with a
 * CarModelDetailChildHolder kept in the view tag, so findViewById and the paint flags run only
 * when a row is first inflated. bindGroupText, required by GroupHeaderAdapter, writes the same
 * label as getGroupView.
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

import java.util.List;

public final class CarModelDetailAdapter extends BaseExpandableListAdapter  implements GroupHeaderAdapter
{

	private Context context;
	private java.util.ArrayList<CarModelYear> carModelDetails;
	/**
	 * Messages posted to this Handler go to CarModelDetailHandlerCallback, which returns false for
	 * all of them, so the Handler's own handleMessage then runs.
	 */
	Handler handler = new Handler(new CarModelDetailHandlerCallback(this));

	public CarModelDetailAdapter(Context context, java.util.ArrayList<CarModelYear> carModelDetails)
	{
		super();
		this.context = context;
		this.carModelDetails = carModelDetails;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns null when the outer list or this group's detail list is null; getChildView and
		// getChildrenCount assume both are non-null.
		if(carModelDetails != null && carModelDetails.get(groupPosition).carModelDetails != null)
		return carModelDetails.get(groupPosition).carModelDetails.get(childPosition);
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
		CarModelDetail carModelDetail = carModelDetails.get(groupPosition).carModelDetails.get(childPosition);
		CarModelDetailChildHolder holder;
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.adapter_select_car_style_list_bj, null);
			holder = new CarModelDetailChildHolder();
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.quotePriceView = (TextView) view.findViewById(R.id.quotePrice);
			holder.guidePriceView = (TextView) view.findViewById(R.id.guidePrice);
			holder.bargainIcon = view.findViewById(R.id.bargainIcon);
			// Paint flags stay on the reused TextViews, so they are set only once, at inflation.
			holder.quotePriceView.getPaint().setFakeBoldText(true);
			holder.guidePriceView.getPaint().setStrikeThruText(true);
			view.setTag(holder);
		}
		else
		{
			holder = (CarModelDetailChildHolder) view.getTag();
		}
		// 填充数据
		holder.nameView.setText(carModelDetail.tname);
		holder.quotePriceView.setText(carModelDetail.minPrice);
		// refPrice is shown with 万 appended, so "12.5" becomes "12.5万".
		holder.guidePriceView.setText(carModelDetail.refPrice+"万");
		// Visibility is set in both branches because a recycled row may still show the previous
		// item's icon.
		if("2".equals(carModelDetail.quoteType))
		{
			holder.bargainIcon.setVisibility(View.VISIBLE);
		}else{
			holder.bargainIcon.setVisibility(View.GONE);
		}
		
		

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Only the outer list is checked; a group whose carModelDetails is null throws here.
		if(carModelDetails != null )
			return carModelDetails.get(groupPosition).carModelDetails.size();
		else 
			return 0;	
	}


	@Override
	public Object getGroup(int groupPosition)
	{
		if(carModelDetails != null )
			return carModelDetails.get(groupPosition);
		else 
			return null;
	}

	@Override
	public int getGroupCount()
	{
		if(carModelDetails  != null )
			return carModelDetails.size();
		else 
			return 0;
	}

	@Override
	public long getGroupId(int id)
	{
		// Ids are positions, which is why hasStableIds returns false.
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
		((TextView) view.findViewById(R.id.groupTextView)).setText(carModelDetails.get(groupPosition).modelyear + "款  ");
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
		// Returns null; this adapter supplies no group-name list.
		return null;
	}

	/**
	 * Must produce the same text as getGroupView so the group row and this view agree.
	 */
	@Override
	public void bindGroupText(View view, int groupPosition)
	{
		((TextView) view.findViewById(R.id.groupTextView)).setText(carModelDetails.get(groupPosition).modelyear + "款  ");
	}

}
