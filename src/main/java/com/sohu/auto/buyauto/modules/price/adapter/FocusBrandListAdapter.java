/*
 * Feeds the brand index of FocusAttentionCarActivity: group 0 is a synthetic hot-brand section and
 * later groups map to FocusAttentionGroup entries shifted by one, so each lookup reads
 * groups.get(groupPosition - 1) and getGroupNames prepends "#" to match. The hot-brand child is a
 * grid of at most ten hot brands, built on first request, then reused and tagged "hot_brand" so
 * car rows never recycle it. Taps on that grid go to HotBrandClickListener, which reads this
 * adapter's hotBrands, context and from fields. Car rows show name and image and carry carId as
 * their tag.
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
import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.modules.base.view.NoScrollGridView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.modules.price.FocusAttentionGroup;

import java.util.ArrayList;
import java.util.List;

public final class FocusBrandListAdapter extends BaseExpandableListAdapter implements
        GroupHeaderAdapter {
    Context context;
    private List<FocusAttentionGroup> groups;
    List<HotBrandEntity> hotBrands;

    private BuyAutoApplication app;
    private HotBrandGridAdapter hotBrandAdapter;
    private NoScrollGridView hotBrandGrid;
    private View hotBrandView;
    /**
     * Source label that HotBrandClickListener forwards as the "from" extra; the constructor always
     * overwrites this default.
     */
    String from = "attention";
    private FocusAttentionCarActivity activity;

    public FocusBrandListAdapter(Context context, List<FocusAttentionGroup> groups, List<HotBrandEntity> hotBrands,String from) {
        this.context = context;
        this.from = from;
        app = (BuyAutoApplication) context.getApplicationContext();
        this.groups = groups;
        this.hotBrands = hotBrands;
        // The cast requires the context to be a FocusAttentionCarActivity; any other Context
        // throws ClassCastException.
        activity = (FocusAttentionCarActivity)context;
    }

    @Override
    public List<String> getGroupNames() {
        List<String> result = new ArrayList<String>();
        for (FocusAttentionGroup brandContent : groups) {
            result.add(brandContent.groupName);
        }
        // Example: groups X and Y give [#, X, Y], aligning index 0 with the hot-brand group.
        result.add(0, "#");
        return result;
    }

    @Override
    public void bindGroupText(View groupView, int groupPosition) {
        TextView groupTextView = (TextView) groupView.findViewById(R.id.groupTextView);
        if (groupPosition == 0) {
            groupTextView.setText("热门品牌");
        } else {
            groupTextView.setText(groups.get(groupPosition - 1).groupName);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group 0 holds no item, so its label is returned; group 2 reads groups.get(1).
        if (groupPosition == 0) {
            return "热门品牌";
        } else {
            return groups.get(groupPosition - 1).items.get(childPosition).carName;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        if (groupPosition == 0) {
            // Created only once; every later call returns this same view whatever convertView is.
            if (hotBrandView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_hot_car_new, null);
                hotBrandGrid = (NoScrollGridView) convertView.findViewById(R.id.hot_brand_gv);
                List<HotBrandEntity> list = new ArrayList<HotBrandEntity>();
                // At most ten entries: 12 hot brands give 10, and 3 give 3. The grid list keeps
                // hotBrands' order, so a grid position also indexes hotBrands.
                int limit = 10 > hotBrands.size() ? hotBrands.size() : 10;
                for (int i = 0; i < limit; i++) {
                    list.add(hotBrands.get(i));
                }
                hotBrandAdapter = new HotBrandGridAdapter(context, list);
                hotBrandGrid.setAdapter(hotBrandAdapter);
                hotBrandGrid.setOnItemClickListener(new HotBrandClickListener(this));
                convertView.setTag("hot_brand");
                hotBrandView = convertView;
            } else {
                convertView = hotBrandView;
            }
        } else {
            // A recycled hot_brand view has the grid layout, so a fresh car row is inflated
            // instead.
            if (convertView == null || "hot_brand".equals(convertView.getTag())) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_child, null);
            }
            // The row's tag becomes the item's carId, replacing any earlier tag.
            convertView.setTag(groups.get(groupPosition - 1).items.get(childPosition).carId);
            TextView childTextView = (TextView) convertView.findViewById(R.id.childTextView);
            childTextView.setText(groups.get(groupPosition - 1).items.get(childPosition).carName);
            ImageView brandImageView = (ImageView) convertView.findViewById(R.id.brandImageView);
            // Image-loader failures are rethrown unchecked out of getChildView.
            try {
                app.getImageLoader().displayImage(brandImageView, groups.get(groupPosition - 1).items.get(childPosition).carImage,
                        "Maps");
            } catch (Exception e) {
                throw new RuntimeException("Caught exception retrieving image: ", e);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            // The hot-brand group always has one child, the grid row.
            return 1;
        } else {
            return groups.get(groupPosition - 1).items.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition == 0) {
            return "热门品牌";
        } else {
            return groups.get(groupPosition - 1).groupName;
        }
    }

    @Override
    public int getGroupCount() {
        // One extra group for hot brands; an empty groups list still gives one group.
        return groups.size() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh group view is inflated on every call; convertView is ignored.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        if (groupPosition == 0) {
            groupTextView.setText("热门品牌");
        } else {
            groupTextView.setText(groups.get(groupPosition - 1).groupName);
        }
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
