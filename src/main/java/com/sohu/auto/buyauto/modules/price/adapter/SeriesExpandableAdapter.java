/*
 * Shows car series as groups and each series' models as children, with the model name and picture
 * on every child row. Child and group rows are recycled through holders kept in the view tag, and
 * pictures load through the application's image loader. A null series list gives no groups, and
 * getGroupNames supplies no names.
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

import java.util.List;

public final class SeriesExpandableAdapter extends BaseExpandableListAdapter
        implements
            GroupHeaderAdapter {

    public SeriesExpandableAdapter(Context context, List<CarSeries> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
        // A failed cast is only printed and leaves app null.
        try {
            app = (BuyAutoApplication) context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Context context;
    private BuyAutoApplication app;
    private List<CarSeries> seriesList;

    @Override
    public List<String> getGroupNames() {
        return null;
    }

    /**
     * Binds the floating header for a group; seriesList must be non-null here.
     */
    @Override
    public void bindGroupText(View view, int groupPosition) {
        ((TextView) view.findViewById(R.id.groupTextView))
                .setText(seriesList.get(groupPosition).name);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With a null list there is no child; otherwise both indices must be in range or get
        // throws.
        return seriesList != null ? seriesList.get(groupPosition).models
                .get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the index within the group, so they repeat across groups; hasStableIds
        // reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        SeriesChildHolder2 holder = null;
        // Views are looked up only on inflation; a recycled row brings its SeriesChildHolder2 in
        // its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_model_list, null);
            holder = new SeriesChildHolder2();
            holder.nameView = (TextView) view
                    .findViewById(R.id.childNameTextView);
            holder.iconView = (ImageView) view
                    .findViewById(R.id.carPicImageView);
            view.setTag(holder);
        } else {
            holder = (SeriesChildHolder2) view.getTag();
        }
        CarModel model = seriesList.get(groupPosition).models
                .get(childPosition);
        holder.nameView.setText(model.name);
        // A load failure, including the NullPointerException from a null app, is rethrown
        // unchecked and escapes getChildView.
        try {
            app.getImageLoader().displayImage(holder.iconView, model.img, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list reports no children; otherwise the count is the series' model list size,
        // with no extra row.
        return seriesList != null ? seriesList.get(groupPosition).models
                .size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return seriesList != null ? seriesList.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives zero groups.
        return seriesList != null ? seriesList.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View view = convertView;
        SeriesGroupHolder holder = null;
        // Group rows reuse their SeriesGroupHolder the same way; the name is rebound on every
        // call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_group, null);
            holder = new SeriesGroupHolder();
            holder.nameView = (TextView) view.findViewById(R.id.groupTextView);
            view.setTag(holder);
        } else {
            holder = (SeriesGroupHolder) view.getTag();
        }
        holder.nameView.setText(seriesList.get(groupPosition).name);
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
