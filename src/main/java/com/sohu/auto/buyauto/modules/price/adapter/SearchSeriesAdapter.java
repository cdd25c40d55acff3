/*
 * Shows search results as series groups with their car models as children, and adds one extra
 * child at the end of the last group that renders a list-end view. Model rows are cached per group
 * and child position through soft references. A cached row is reused only when its image load has
 * started, which happens only while the scroll listener allows updates. Group headers, including
 * the floating header bound by bindGroupText, show the series name.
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
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.base.widget.ListScrollTouchListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public final class SearchSeriesAdapter extends BaseExpandableListAdapter
        implements
            GroupHeaderAdapter {

    public SearchSeriesAdapter(Context context, List<CarSeries> seriesList,
            ListScrollTouchListener imageSwitch, FocusIphoneTreeView iphoneTreeView) {
        this.context = context;
        this.seriesList = seriesList;
        // A failed cast is only printed, leaving app null.
        try {
            app = (BuyAutoApplication) context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.imageSwitch = imageSwitch;
        this.treeView = iphoneTreeView;
    }

    /**
     * Soft references let the system reclaim cached rows under memory pressure; a cleared entry is
     * rebuilt on the next request.
     */
    private HashMap<ChildKey, SoftReference<View>> viewCache = new HashMap<ChildKey, SoftReference<View>>();
    private List<CarSeries> seriesList;
    private Context context;
    private BuyAutoApplication app;
    private ListScrollTouchListener imageSwitch;
    private FocusIphoneTreeView treeView;

    @Override
    public List<String> getGroupNames() {
        // No group names are supplied; callers get null.
        return null;
    }

    @Override
    public void bindGroupText(View view, int groupPosition) {
        ((TextView) view.findViewById(R.id.groupTextView))
                .setText(seriesList.get(groupPosition).name);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (seriesList == null) {
            return null;
        } else {
            // The final child of the final group is the list-end row and has no model, so null is
            // returned; with groups of 3 and 4 models, child (1, 4) is that row.
            if (groupPosition == getGroupCount() - 1
                    && childPosition == getChildrenCount(groupPosition) - 1) {
                return null;
            }
            return seriesList.get(groupPosition).models.get(childPosition);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored; rows come from the cache or are built fresh.
        ChildKey key = new ChildKey(groupPosition, childPosition);
        View view = null;
        if (viewCache.get(key) != null) {
            if (viewCache.get(key) == null) {
                return null;
            } else {
                // The reference may already be cleared, giving null and a rebuild.
                view = viewCache.get(key).get();
                // Only rows tagged image had their image load started, so a row cached while
                // updates were off is rebuilt to try again.
                if (view != null && "image".equals(view.getTag())) {
                    return view;
                }
            }
        }
        view = createChildView(key, groupPosition, childPosition);
        return view;
    }

    private View createChildView(ChildKey key, int groupPosition,
            int childPosition) {
        View view;
        // The list-end row is never cached, so it is inflated on every request.
        if (groupPosition == getGroupCount() - 1
                && childPosition == getChildrenCount(groupPosition) - 1) {
            view = LayoutInflater.from(context).inflate(R.layout.view_list_end,
                    null);
        } else {
            view = LayoutInflater
                    .from(context)
                    .inflate(
                            R.layout.adapter_search_series_result_child_fragment,
                            null);
            // The cache entry is replaced, so each position keeps only its latest row.
            viewCache.put(key, new SoftReference<View>(view));
            CarModel model = seriesList.get(groupPosition).models
                    .get(childPosition);
            TextView childNameTextView = (TextView) view
                    .findViewById(R.id.childNameTextView);
            childNameTextView.setText(model.name);
            TextView childPriceTextView = (TextView) view
                    .findViewById(R.id.childPriceTextView);
            TextView childPriceWan = (TextView) view
                    .findViewById(R.id.series_result_child_wan);
            String priceText = "";
            // A null, empty or literal null price range shows 暂无 and hides the childPriceWan view;
            // any other value is shown with that view visible.
            if (model.priceRange != null && !model.priceRange.equals("")
                    && !model.priceRange.equals("null")) {
                priceText = model.priceRange;
                childPriceWan.setVisibility(View.VISIBLE);
            } else {
                childPriceWan.setVisibility(View.INVISIBLE);
                priceText = "暂无";
            }
            childPriceTextView.setText(priceText);
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.carPicImageView);
            // While the scroll listener disallows updates, the picture is left unloaded and the
            // row untagged, so getChildView rebuilds it later.
            if (imageSwitch.isCanUpdate()) {
                view.setTag("image");
                try {
                    app.getImageLoader().displayImage(imageView, model.img, "Maps");
                } catch (Exception e) {
                    throw new RuntimeException(
                            "Caught exception retrieving image: ", e);
                }
            }
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (seriesList != null) {
            // The last group reports one child more than it has models, for the list-end row; a
            // last group with no models still reports 1.
            if (groupPosition == seriesList.size() - 1) {
                return seriesList.get(groupPosition).models.size() + 1;
            } else {
                return seriesList.get(groupPosition).models.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return seriesList != null ? seriesList.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return seriesList != null ? seriesList.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // Group rows are inflated fresh on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_brand_group_secondary_fragment, null);
        TextView groupTextView = (TextView) view
                .findViewById(R.id.groupTextView);
        groupTextView.setText(seriesList.get(groupPosition).name);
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
