/*
 * Feeds an expandable list from a list of HelpItem objects. Each item is one group whose title is
 * the group row, and each entry of its contents list becomes a child row shown through toString.
 * Group rows also check a radio button while the group is expanded, so the button serves as the
 * open/closed indicator. Row views are inflated only when the list passes no convertView, and are
 * otherwise reused.
 */
package com.sohu.auto.buyauto.modules.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.more.HelpItem;

import java.util.List;

/**
 * 帮助界面父列表栏目adapter
 */

public final class HelpAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so later edits to the caller's list show only after the
     * adapter is notified.
     */
    private List<HelpItem> groups;

    public HelpAdapter(Context context, List<HelpItem> item) {
        this.context = context;
        this.groups = item;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the child's string form rather than the element itself, which is the same text
        // getChildView puts on screen.
        return groups.get(groupPosition).contents.get(childPosition).toString();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_help_children, null);
        }
        // A reused convertView still has the previous child's text, so the text is set on every
        // call, not only after inflating.
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(groups.get(groupPosition).contents.get(childPosition)
                .toString());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return groups.get(groupPosition).contents.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition).title;
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_help_group, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.groupTextView);
        text.setText(groups.get(groupPosition).title);
        RadioButton radio = (RadioButton) convertView
                .findViewById(R.id.indicatorRadioButton);
        // The checked state follows isExpanded, so the button flips each time the group opens or
        // closes.
        radio.setChecked(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        // Ids are plain positions that shift whenever the list changes, so false tells the list
        // not to keep them across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Children are read-only text rows, so none of them can be selected.
        return false;
    }

}
