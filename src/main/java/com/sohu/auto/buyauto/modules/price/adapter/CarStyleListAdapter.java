/*
 * Binds car styles grouped by model year into an expandable list: one group per CarModelYear and
 * one child row per CarModelDetail. The priceMode given to the constructor chooses which price the
 * bold quote field shows and whether the struck-through guide price is visible. Child rows keep
 * their widgets in a StyleViewHolder stored as the view tag, and each row's checkbox mirrors the
 * detail's isSelected flag. getGroupCount, getChildrenCount, getGroup and getChild return zero or
 * null when the year list is null.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CarStyleListAdapter extends BaseExpandableListAdapter implements GroupHeaderAdapter {
	private ArrayList<CarModelYear> carModelYears;
	private Context context;
	
	/**
	 * Its callback, AdapterMessageCallback, returns false, so messages fall through to the
	 * Handler's default handling.
	 */
	Handler handler=new Handler(new AdapterMessageCallback(this));
	
    /**
     * 0 shows minPrice with the guide price visible; 1 shows refPrice without 万 and hides the
     * guide price; any other value shows refPrice without 万 and keeps the guide price visible.
     */
    private int priceMode;
    
    public CarStyleListAdapter(Context context, ArrayList<CarModelYear> carModelYears, int priceMode) {
        this.context = context;
        this.carModelYears = carModelYears;
        this.priceMode = priceMode;
    }

    @Override
    public List<String> getGroupNames() {
        return null;
    }

    @Override
    public void bindGroupText(View groupView, int groupPosition) {
        TextView groupTextView = (TextView) groupView.findViewById(R.id.groupTextView);
        // The label is the model year plus 款, e.g. 2015 shows "2015款  " with two trailing spaces.
        groupTextView.setText(carModelYears.get(groupPosition).modelyear+"款  ");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the year list or that year's detail list is null.
        if(carModelYears != null && carModelYears.get(groupPosition).carModelDetails != null)
            return carModelYears.get(groupPosition).carModelDetails.get(childPosition);
        else{
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CarModelDetail detail = carModelYears.get(groupPosition).carModelDetails.get(childPosition);
        StyleViewHolder holder;
        // Bold and strike-through paint are set only on newly inflated rows; recycled rows keep
        // them from their first setup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_compare_car_style, null);
            holder = new StyleViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.quotePriceView = (TextView) convertView.findViewById(R.id.quotePrice);
            holder.guidePriceView = (TextView) convertView.findViewById(R.id.guidePrice);
            holder.bargainIcon = convertView.findViewById(R.id.bargainIcon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            holder.quotePriceView.getPaint().setFakeBoldText(true);
            holder.guidePriceView.getPaint().setStrikeThruText(true);
            convertView.setTag(holder);
        } else {
            holder = (StyleViewHolder) convertView.getTag();
        }
		// Both states are set explicitly so a recycled row never keeps the previous item's check.
		if(detail.isSelected){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		holder.nameView.setText(detail.tname);
		if(priceMode==0){
			holder.quotePriceView.setText(detail.minPrice);
		}else{
			// Strips 万, e.g. a refPrice of "12.5万" shows "12.5".
			holder.quotePriceView.setText(detail.refPrice.replace("万", ""));
		}
        // Appends 万 to the raw refPrice, e.g. "12.5" shows "12.5万".
        holder.guidePriceView.setText(detail.refPrice+"万");
        if(priceMode==1){
            holder.guidePriceView.setVisibility(View.GONE);
        }else{
            holder.guidePriceView.setVisibility(View.VISIBLE);
        }
		// Only the string "2" shows the bargain icon; any other value, null included, hides it.
		if("2".equals(detail.quoteType)){
			holder.bargainIcon.setVisibility(View.VISIBLE);
		}else{
		    holder.bargainIcon.setVisibility(View.GONE);
		}

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
    	if (carModelYears !=null) {
    		// Only the outer list is null-checked; each year's carModelDetails must be non-null
    		// here.
    		return carModelYears.get(groupPosition).carModelDetails.size();
		}
    	return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
		if (carModelYears != null) {
			return carModelYears.get(groupPosition);
		} else {
			return null;
		}
    }

    @Override
    public int getGroupCount() {
        if(carModelYears != null)
            return carModelYears.size();
        else
            return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Unlike the brand adapters, this adapter recycles group views when convertView is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_car_group, null);
        }
        TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        groupTextView.setText(carModelYears.get(groupPosition).modelyear+"款  ");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
