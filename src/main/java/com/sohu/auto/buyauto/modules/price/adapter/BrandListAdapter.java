/*
 * Feeds an expandable brand index whose group 0 is a synthetic hot-brand section and whose later
 * groups map to the brands list shifted by one, so every brand lookup reads
 * brands.get(groupPosition - 1). getGroupNames prepends "#" so header names line up with that
 * shift. The hot-brand group has a single child, a grid of at most ten hot brands built on first
 * request and then reused, and its "hot_brand" tag keeps brand rows from recycling it. Brand rows
 * show the child's name and image through the application's image loader.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.BrandContent;
import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.modules.base.view.NoScrollGridView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BrandListAdapter extends BaseExpandableListAdapter implements GroupHeaderAdapter {
    Context context;
    private List<BrandContent> brands;
    List<HotBrandEntity> hotBrands;

    private BuyAutoApplication app;
    private Handler handler=new DismissHandler(this);
    ProgressBar progressBar;
    private HotBrandGridAdapter hotBrandAdapter;
    private NoScrollGridView hotBrandGrid;
    private View hotBrandView;

    public BrandListAdapter(Context context, List<BrandContent> brands, List<HotBrandEntity> hotBrands) {
        this.context = context;
        app = (BuyAutoApplication) context.getApplicationContext();
        this.brands = brands;
        this.hotBrands=hotBrands;
    }

    @Override
    public List<String> getGroupNames() {
        // Example: brand groups A and B give [#, A, B], so index 0 matches the hot-brand group.
        List<String> result = new ArrayList<String>();
        for (BrandContent brandContent : brands) {
            result.add(brandContent.groupString);
        }
        result.add(0,"#");
        return result;
    }

    @Override
    public void bindGroupText(View groupView, int groupPosition) {
        TextView groupTextView = (TextView) groupView.findViewById(R.id.groupTextView);
        if(groupPosition==0){
        	groupTextView.setText("热门品牌");
        }else{
            groupTextView.setText(brands.get(groupPosition-1).groupString);	
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group 0 has no child object, so its label is returned; otherwise the child's text is
        // returned, e.g. group 3 reads brands.get(2).
        if(groupPosition==0){
        	return "热门品牌";
        }else{
            return brands.get(groupPosition-1).childList.get(childPosition).childString;	
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

	@Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if(groupPosition==0){
        	// Built only on the first request; later calls return the same view and ignore
        	// convertView, so the grid and its adapter are created once.
        	if(hotBrandView == null){
            	convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_hot_car_new, null);
                hotBrandGrid = (NoScrollGridView) convertView.findViewById(R.id.hot_brand_gv);
                List<HotBrandEntity> list = new ArrayList<HotBrandEntity>();
                // Caps the grid at ten: 15 hot brands give 10, and 4 give 4.
                int limit = 10>hotBrands.size()?hotBrands.size():10;
                for (int i = 0; i < limit; i++) {
                    list.add(hotBrands.get(i));
                }
                hotBrandAdapter = new HotBrandGridAdapter(context, list);
                hotBrandGrid.setAdapter(hotBrandAdapter);
                hotBrandGrid.setOnItemClickListener(new BrandClickListener(this));
                // The tag lets the brand-row branch detect this view and avoid rebinding it as a
                // brand row.
                convertView.setTag("hot_brand");
                hotBrandView = convertView;
        	}else{
        		convertView = hotBrandView;
        	}
        }else{
            // A recycled view tagged hot_brand has the grid layout, so a fresh brand row is
            // inflated instead of reusing it.
            if(convertView == null || "hot_brand".equals(convertView.getTag()) ){
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_child, null);
            }
            // Stores the child's position value as the tag, replacing any tag a recycled row held.
            convertView.setTag(brands.get(groupPosition-1).childList.get(childPosition).position);
            TextView childTextView = (TextView) convertView.findViewById(R.id.childTextView);
            childTextView.setText(brands.get(groupPosition-1).childList.get(childPosition).childString);
            ImageView brandImageView = (ImageView) convertView.findViewById(R.id.brandImageView);
            // Image-loader failures are rethrown unchecked, so they propagate out of getChildView.
            try {
                app.getImageLoader().displayImage(brandImageView, brands.get(groupPosition-1).childList.get(childPosition).image, "Maps");
            } catch (Exception e) {
                throw new RuntimeException("Caught exception retrieving image: ", e);
            }	
        }
        
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The hot-brand group always has exactly one child: the grid row.
        if(groupPosition==0){
        	return 1;
        }else{
            return brands.get(groupPosition-1).childList.size();	
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if(groupPosition==0){
        	return "热门品牌";
        }else{
            return brands.get(groupPosition-1).groupString;	
        }
    }

    @Override
    public int getGroupCount() {
        // One extra group for the hot-brand section, so an empty brand list still yields one
        // group.
        return brands.size()+1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new group view on every call instead of reusing convertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        if(groupPosition==0){
        	groupTextView.setText("热门品牌");
        }else{
            groupTextView.setText(brands.get(groupPosition-1).groupString);	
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
