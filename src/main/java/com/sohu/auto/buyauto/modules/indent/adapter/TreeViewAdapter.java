/*
 * Two-level list adapter for browsed car models grouped by style group, which also supplies header
 * text through GroupHeaderAdapter. Each child row shows name, style, price, a logo thumbnail and
 * an arrow that reflects the detail's expand state. Each child row also gets a fresh click
 * listener bound to its positions. Delete mode hides the arrow, shows a delete icon and turns
 * clicks into removals. The package fields are shared with the click listener and
 * ExpandHandlerCallback, which change styleGroups in place and post to expandHandler.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class TreeViewAdapter extends BaseExpandableListAdapter implements
        GroupHeaderAdapter {

    Context context;

    BuyAutoApplication app;

    /**
     * The constructors replace the initial list with their argument, which the click listener then
     * changes in place.
     */
    List<CarStyleGroup> styleGroups = new ArrayList<CarStyleGroup>();

    /**
     * Fixed at construction; the two-argument constructor leaves it false.
     */
    boolean deleteMode = false;

    /**
     * Only the four-argument constructor sets it, and it stays null otherwise; the click listener
     * casts it when the last group is removed, so delete mode needs it set.
     */
    Activity activity;

    /**
     * Created on the thread that builds the adapter, which therefore needs a Looper;
     * ExpandHandlerCallback handles its messages.
     */
    Handler expandHandler = new Handler(new ExpandHandlerCallback(this));

    public TreeViewAdapter(Context context, List<CarStyleGroup> styleGroups) {
        this.context = context;
        this.styleGroups = styleGroups;
        this.app = (BuyAutoApplication) context.getApplicationContext();
    }

    public TreeViewAdapter(Context context, List<CarStyleGroup> styleGroups,
            boolean deleteMode, Activity activity) {
        this.context = context;
        this.styleGroups = styleGroups;
        this.app = (BuyAutoApplication) context.getApplicationContext();
        this.deleteMode = deleteMode;
        this.activity = activity;
    }

    /**
     * After normalizing both names, prefixes the brand unless the model name already contains it;
     * for example, brand "Foo" with model "Bar" gives "FooBar", while model "Foo Bar" stays as is.
     */
    private String buildGroupTitle(int groupPosition) {
        String brandName = StringUtils.normalize(styleGroups.get(groupPosition).brandName);
        String carModelName = StringUtils.normalize(styleGroups.get(groupPosition).carModelName);
        if (!carModelName.contains(brandName)) {
            carModelName = brandName + carModelName;
        }
        return carModelName;
    }

    @Override
    public List<String> getGroupNames() {
        List<String> titles = new ArrayList<String>();
        for (CarStyleGroup styleGroup : styleGroups) {
            titles.add(styleGroup.brandName);
        }
        return titles;
    }

    @Override
    public void bindGroupText(View convertView, int groupPosition) {
        TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        groupTextView.setText(buildGroupTitle(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return styleGroups.get(groupPosition).carModelDetails.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not keep views by id
        // across changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_car_model_flipper_new, null);
        }

        CarModelDetail carModelDetail = styleGroups.get(groupPosition).carModelDetails
                .get(childPosition);

        TextView childTextView = (TextView) convertView.findViewById(R.id.childTextView);
        TextView styleTextView = (TextView) convertView.findViewById(R.id.styleTextView);
        TextView childPriceTextView = (TextView) convertView.findViewById(R.id.childPriceTextView);
        ImageView carPicImageView = (ImageView) convertView.findViewById(R.id.carPicImageView);

        childTextView.setText(carModelDetail.brandName + " " + carModelDetail.carModelName);
        styleTextView.setText(carModelDetail.tname);
        childPriceTextView.setText(carModelDetail.refPrice);
        try {
            // The suffix is added only when absent, so it is never doubled; any failure here,
            // including a null logo, is rethrown unchecked.
            String logo = carModelDetail.logo;
            // request the 150x100 thumbnail of the logo
            app.getImageLoader()
                    .displayImage(
                            carPicImageView,
                            !logo.contains("_z150x100") ? logo + "_z150x100" : logo,
                            "Maps");
        } catch (Exception e) {

            throw new RuntimeException("Caught exception retrieving image: ", e);
        }

        ImageView indicator = (ImageView) convertView.findViewById(R.id.indicator);
        // expandState 0 means collapsed, with a right arrow and no top line; every other value
        // counts as expanded.
        if (carModelDetail.expandState == 0) {

            indicator.setImageResource(R.drawable.list_indicator_right);
        } else {

            indicator.setImageResource(R.drawable.list_indicator_bottom);
        }
        // Every visibility is set in both branches, because recycled rows move between modes and
        // states.
        if (deleteMode) {

            indicator.setVisibility(View.GONE);
        } else {

            indicator.setVisibility(View.VISIBLE);
        }

        ImageView topLine = (ImageView) convertView.findViewById(R.id.indicator_top);
        if (carModelDetail.expandState == 0) {

            topLine.setVisibility(View.GONE);
        } else {

            topLine.setVisibility(View.VISIBLE);
        }
        ImageView delImage = (ImageView) convertView.findViewById(R.id.delImageView);
        if (deleteMode) {
            delImage.setVisibility(View.VISIBLE);
        } else {
            delImage.setVisibility(View.GONE);
        }
        RelativeLayout seriesSearchResultRelativeLayout = (RelativeLayout) convertView
                .findViewById(R.id.seriesSearchResultRelativeLayout);

        // A new listener on each bind captures the current positions, so after a removal the
        // rebind gives every row up-to-date indices.
        CarModelClickListener carModelClickListener = new CarModelClickListener(this,
                carModelDetail, groupPosition, childPosition);
        seriesSearchResultRelativeLayout.setOnClickListener(carModelClickListener);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return styleGroups.get(groupPosition).carModelDetails.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return styleGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return styleGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_attention_brand_group, null);
        }
        TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        // Uses the same title as bindGroupText, so the header and the group row show the same
        // text.
        groupTextView.setText(buildGroupTitle(groupPosition));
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
