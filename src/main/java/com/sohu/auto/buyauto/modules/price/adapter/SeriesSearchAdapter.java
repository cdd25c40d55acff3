/*
 * Shows car series search results as an expandable list: one group per CarSeries and one child row
 * per CarModel. getChildView wraps the indices in a SeriesPosition and hands off to bindChildView,
 * which reuses the SeriesChildHolder kept as the view tag and records each newly inflated row in
 * viewCache through a soft reference. SeriesPosition is a value key that hashes and compares by
 * both indices, and getPreviousPosition steps backward across group boundaries using
 * getChildrenCount. Count and lookup methods return zero or null when the series list is null.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.os.Handler;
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
import com.sohu.auto.buyauto.modules.base.widget.ListScrollTouchListener;
import com.sohu.auto.buyauto.modules.price.view.FocusSeriesNewChildView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public final class SeriesSearchAdapter extends BaseExpandableListAdapter implements GroupHeaderAdapter {
    private List<CarSeries> series;
    private BuyAutoApplication app;
    Context context;
    private ListScrollTouchListener loadingView;
    /**
     * Defaults to "attention" until setFromPage replaces it.
     */
    private String fromPage = "attention";
    /**
     * Keyed by the position a row was first inflated for; soft references let the garbage
     * collector reclaim rows under memory pressure.
     */
    private HashMap<SeriesPosition, SoftReference<View>> viewCache = new HashMap<SeriesPosition, SoftReference<View>>();
    private SeriesPosition dummyPosition = new SeriesPosition(-1, -1);
    
    /**
     * Messages go through SeriesHandlerCallback, which is built with this adapter.
     */
    Handler handler=new Handler(new SeriesHandlerCallback(this));
    
    public SeriesSearchAdapter(Context context, List<CarSeries> series,ListScrollTouchListener loadingView) {
        this.context = context;
        this.series = series;
        app = (BuyAutoApplication) context.getApplicationContext();
        this.loadingView = loadingView;
    }

    @Override
    public List<String> getGroupNames() {
        return null;
    }

    @Override
    public void bindGroupText(View groupView, int groupPosition) {
        TextView groupTextView = (TextView) groupView.findViewById(R.id.groupTextView);
        groupTextView.setText(series.get(groupPosition).name);
    }

    public void setFromPage(String fromPage){
        this.fromPage = fromPage;
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (series != null) {
            return series.get(groupPosition).models.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // A new key object is made on each call; equality, not identity, matters when it is used
        // in viewCache.
        SeriesPosition pos = new SeriesPosition(groupPosition, childPosition);
        return bindChildView(pos, convertView);
    }

    private View bindChildView(SeriesPosition pos, View convertView) {
        // This fresh holder is discarded in the recycled branch, where the tagged holder replaces
        // it.
        SeriesChildHolder holder = new SeriesChildHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_series_result_child_new, null);
            // Only newly inflated rows are cached, so a recycled row stays under the key it was
            // first inflated for.
            viewCache.put(pos, new SoftReference<View>(convertView));
            holder.nameView = (TextView) convertView.findViewById(R.id.childNameTextView);
            holder.priceView = (TextView) convertView.findViewById(R.id.childPriceTextView);
            holder.unitView = (TextView) convertView.findViewById(R.id.series_result_child_wan);
            holder.carPicView = (ImageView) convertView.findViewById(R.id.carPicImageView);
            holder.titleView = (ViewGroup) convertView.findViewById(R.id.title);
            holder.contentView = (ViewGroup) convertView.findViewById(R.id.content);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.indicatorRight);
            // A FocusSeriesNewChildView is built for each inflated row and kept only in the
            // holder.
            holder.childView = new FocusSeriesNewChildView(context);
            convertView.setTag(holder);
        } else {
            holder = (SeriesChildHolder) convertView.getTag();
        }
        CarModel model = series.get(pos.groupPosition).models.get(pos.childPosition);
        holder.nameView.setText(model.name);
        String price = null;
        // Null, empty and the literal text "null" all count as no price, shown as 暂无 with the unit
        // hidden.
        if (model.priceRange != null && !model.priceRange.equals("") && !model.priceRange.equals("null")) {
        	price = model.priceRange;
            // The unit label appears only when the price lacks its own 万: "10-15" shows it, while
            // "10-15万" and "8万起" hide it.
            if(price.endsWith("万") || price.endsWith("万起")){
            	holder.unitView.setVisibility(View.INVISIBLE);
            }else{
            	holder.unitView.setVisibility(View.VISIBLE);
            }
        } else {
            price = "暂无";
            holder.unitView.setVisibility(View.INVISIBLE);
        }
        holder.priceView.setText(price);
        // Image-loader failures are rethrown unchecked out of bindChildView.
        try {
            app.getImageLoader().displayImage(holder.carPicView, model.img, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        return convertView;
    }

    /**
     * 上一个子项的位置；已是第一项时返回原位置
     */
    SeriesPosition getPreviousPosition(SeriesPosition pos) {
        // Examples: (2, 3) gives (2, 2); (2, 0) gives (1, n - 1), where n is group 1's child
        // count; (0, 0) returns the argument itself. An empty previous group gives child index -1.
        SeriesPosition previous = new SeriesPosition(0, 0);
        if (pos.childPosition == 0) {
            if (pos.groupPosition != 0) {
                previous.groupPosition = pos.groupPosition - 1;
                previous.childPosition = getChildrenCount(previous.groupPosition) - 1;
                pos = previous;
            }
        } else {
            previous.groupPosition = pos.groupPosition;
            previous.childPosition = pos.childPosition - 1;
            pos = previous;
        }
        return pos;
    }

    /**
     * Widgets of one child row, stored as the row's tag; only name, price, unit and picture are
     * bound here.
     */
    private class SeriesChildHolder {
        public ViewGroup titleView;
        public ViewGroup contentView;
        public ImageView carPicView;
        public TextView priceView;
        public TextView nameView;
        public TextView unitView;
        public ImageView indicatorView;
        public FocusSeriesNewChildView childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (series != null) {
            return series.get(groupPosition).models.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (series != null) {
            return series.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        if (series != null) {
            return series.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        }
        TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        groupTextView.setText(series.get(groupPosition).name);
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

    /**
     * Mutable value key; changing a key's fields after putting it in viewCache would make map
     * lookups miss it.
     */
    class SeriesPosition{
        public int groupPosition;
        public int childPosition;
        public SeriesPosition(int groupPosition, int childPosition){
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }
        @Override
        public int hashCode() {
            // Packs the group into the high bits and the child into the low 16, e.g. (2, 5) hashes
            // to 131077. Child indices of 65536 or more overlap group bits, which only causes
            // collisions since equals compares both fields.
            return (groupPosition << 16) | childPosition; 
        }
        @Override
        public boolean equals(Object o) {
            // Any object that is not a SeriesPosition, null included, is unequal.
            if (o instanceof SeriesPosition) {
                SeriesPosition pos = (SeriesPosition) o;
                return pos.groupPosition == groupPosition && pos.childPosition == childPosition;
            }
            return false;
        }
    }
    
}
