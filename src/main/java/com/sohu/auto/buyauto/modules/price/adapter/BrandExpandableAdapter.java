/*
 * Feeds an expandable brand list that puts a synthetic hot group in front of the brand groups, so
 * every real group sits one position later than its index in brands. Group 0 has a single child
 * row with a hot icon and an indicator. Other rows show the brand name and load its image through
 * the application's image loader. The GroupHeaderAdapter methods supply the same group labels for
 * the floating header view.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.BrandContent;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BrandExpandableAdapter extends BaseExpandableListAdapter
        implements
            GroupHeaderAdapter {

    /**
     * The application context must be a BuyAutoApplication, or this cast throws
     * ClassCastException.
     */
    public BrandExpandableAdapter(Context context, List<BrandContent> brands) {
        super();
        this.context = context;
        app = (BuyAutoApplication) context.getApplicationContext();
        // The list is stored as given, not copied, and every position lookup below reads it
        // directly.
        this.brands = brands;
    }

    private Context context;
    private BuyAutoApplication app;
    private List<BrandContent> brands;

    @Override
    public List<String> getGroupNames() {
        List<String> groupNames = new ArrayList<String>();
        for (BrandContent brandContent : brands) {
            groupNames.add(brandContent.groupString);
        }
        // Inserting 热 at index 0 keeps the name list aligned with group positions, where the hot
        // group comes first; with brands A and B the result is 热, A, B.
        groupNames.add(0, "热");
        return groupNames;
    }

    @Override
    public void bindGroupText(View view, int groupPosition) {
        TextView groupTextView = (TextView) view
                .findViewById(R.id.groupTextView);
        // Position 0 is the hot group; any other position p reads brands.get(p - 1).
        if (groupPosition == 0) {
            groupTextView.setText("HOT");
        } else {
            groupTextView.setText(brands.get(groupPosition - 1).groupString);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The hot group's only child is represented by the plain string HOT rather than a brand
        // entry.
        if (groupPosition == 0) {
            return "HOT";
        } else {
            return brands.get(groupPosition - 1).childList.get(childPosition).childString;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the index within the group, so the same id appears in every group;
        // hasStableIds reports false.
        return childPosition;
    }

    /**
     * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
     *      android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        BrandChildHolder holder = null;
        // A recycled row already carries its holder as its tag, so views are looked up only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_bj, null);
            holder = new BrandChildHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.hotIconView = (ImageView) view.findViewById(R.id.icon_hot);
            holder.indicatorView = view.findViewById(R.id.indicator);
            view.setTag(holder);
        } else {
            holder = (BrandChildHolder) view.getTag();
        }
        // Both branches set all three visibilities, because a recycled row may arrive in the state
        // left by the other kind of row.
        if (groupPosition == 0) {
            holder.nameView.setText("热门车");
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.hotIconView.setVisibility(View.VISIBLE);
            holder.hotIconView.setImageResource(R.drawable.select_car_hot_icon);
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.hotIconView.setVisibility(View.GONE);
            holder.nameView.setText(brands.get(groupPosition - 1).childList
                    .get(childPosition).childString);
            // Any failure starting the image load is rethrown unchecked, so it propagates out of
            // getChildView.
            try {
                app.getImageLoader().displayImage(
                        holder.iconView,
                        brands.get(groupPosition - 1).childList
                                .get(childPosition).image, "Maps");
            } catch (Exception e) {
                throw new RuntimeException(
                        "Caught exception retrieving image: ", e);
            }
            holder.indicatorView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The hot group always has exactly one child, the 热门车 row.
        if (groupPosition == 0) {
            return 1;
        } else {
            return brands.get(groupPosition - 1).childList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition == 0) {
            return "HOT";
        } else {
            return brands.get(groupPosition - 1).groupString;
        }
    }

    @Override
    public int getGroupCount() {
        // One more than brands.size() to make room for the hot group; an empty brand list still
        // yields one group.
        return brands.size() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View view = convertView;
        BrandGroupHolder holder = null;
        // Same holder reuse as the child rows; the title is rebound on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_group, null);
            holder = new BrandGroupHolder();
            holder.titleView = (TextView) view.findViewById(R.id.groupTextView);
            view.setTag(holder);
        } else {
            holder = (BrandGroupHolder) view.getTag();
        }
        if (groupPosition == 0) {
            holder.titleView.setText("HOT");
        } else {
            holder.titleView
                    .setText(brands.get(groupPosition - 1).groupString);
        }

        return view;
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
