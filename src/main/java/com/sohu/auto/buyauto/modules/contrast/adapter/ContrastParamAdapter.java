/*
 * Drives an expandable list that compares two cars. Each CarContrastParam is a group titled by its
 * detailName. Each entry in its carContrastSubDetails is a child row showing a title and one value
 * per car. Values are rendered as HTML, and null or empty values are cleared. As a
 * GroupHeaderAdapter it also fills a separate header view through bindGroupText, using the same
 * title as getGroupView, so a pinned header matches the group beneath it.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarContrastParam;
import com.sohu.auto.buyauto.entitys.CarContrastSubDetail;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 对比详细页面的adapter
 * 
 */
public final class ContrastParamAdapter extends BaseExpandableListAdapter
        implements GroupHeaderAdapter {

    private ArrayList<CarContrastParam> params;
    private Context context;
    private boolean enabled;

    /**
     * Writes the group's title into a header view supplied by the caller; that view must contain a
     * view with id groupTextView.
     */
    public final void bindGroupText(View groupView, int groupPosition) {
        TextView groupTextView = (TextView) groupView
                .findViewById(R.id.groupTextView);
        groupTextView.setText(params.get(groupPosition).detailName);
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return params.get(groupPosition).carContrastSubDetails
                .get(childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("ResourceAsColor")
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View contentView = null;
        // The holder is built and tagged only when the layout is first inflated. A recycled view
        // is assumed to carry a ParamViewHolder tag set by this same method.
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_car_models_param_child_contrast, null);
            ParamViewHolder holder = new ParamViewHolder();
            holder.titleView = (TextView) contentView.findViewById(R.id.titleTextView);
            holder.valueView1 = (TextView) contentView.findViewById(R.id.valueTextView1);
            holder.valueView2 = (TextView) contentView.findViewById(R.id.valueTextView2);
            holder.contentLayout = (LinearLayout) contentView.findViewById(R.id.content);

            contentView.setTag(holder);
        } else {
            contentView = convertView;
        }

        ParamViewHolder holder = (ParamViewHolder) contentView.getTag();

        CarContrastSubDetail subDetail = params.get(groupPosition).carContrastSubDetails
                .get(childPosition);
        // Logs the row's three raw strings on every bind.
        Log.d("CarModelsParamContrastAdapter","subDetail(title, value1, value2) : ("+ subDetail.titleName +", "+subDetail.valueName1+", "
                +subDetail.valueName2+")");
        holder.titleView.setText(subDetail.titleName);
        String value1 = subDetail.valueName1;
        String value2 = subDetail.valueName2;
        // Null and empty values both clear the text, so a recycled row never shows the previous
        // child's value. Any other value goes through Html.fromHtml, so markup becomes styled
        // text.
        if (value1 != null && !value1.equals("")) {
            holder.valueView1.setText(Html.fromHtml(value1));
        } else {
            holder.valueView1.setText("");
        }
        if (value2 != null && !value2.equals("")) {
            holder.valueView2.setText(Html.fromHtml(value2));
        } else {
            holder.valueView2.setText("");
        }
        return contentView;
    }

    public final int getChildrenCount(int groupPosition) {
        // A group with an empty detail list has no children and shows only its title row.
        return params.get(groupPosition).carContrastSubDetails.size();
    }

    public final Object getGroup(int groupPosition) {
        return params.get(groupPosition);
    }

    public final int getGroupCount() {
        return params.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View contentView = null;
        // Group views carry no holder, so the title view is looked up on every bind.
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_car_models_param_group_contrast_detail,
                    null);
        } else {
            contentView = convertView;
        }

        TextView groupTitleView = (TextView) contentView
                .findViewById(R.id.groupTextView);

        CarContrastParam param = params.get(groupPosition);

        groupTitleView.setText(param.detailName);

        return contentView;
    }

    public final boolean hasStableIds() {
        // Ids are raw positions, which shift when the list changes, so they are reported as not
        // stable.
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final List<String> getGroupNames() {
        // Always returns null; this adapter supplies no list of group names.
        return null;
    }

    public ContrastParamAdapter(Context context, ArrayList<CarContrastParam> params) {
        this.context = context;
        this.params = params;
        enabled = true;
    }
}
