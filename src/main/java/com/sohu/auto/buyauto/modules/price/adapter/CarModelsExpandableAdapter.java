/*
 * Feeds an expandable list of car trims grouped by model year. Each group is one CarModelYear, and
 * its children are that year's CarModelDetail entries. One extra end-of-list row follows the last
 * group's children: getChildrenCount adds it, getChild returns null for it and getChildView
 * inflates view_list_end for it, so these three must agree on its position. Each trim row shows
 * the name, the guide price, an optional lowest price and a compare button styled by whether
 * carModelView's carInfoManager already holds that trim. Clicks go to CompareClickAction, which
 * updates that store and calls notifyDataSetChanged so the buttons redraw; the Handler passes
 * message 0 to CarModelsHandlerCallback, which calls refreshCallback.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.service.Refreshable;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;
import com.sohu.auto.buyauto.modules.price.CarModelsListActivity;
import com.sohu.auto.buyauto.modules.price.view.CarModelView;

import java.util.ArrayList;
import java.util.List;

/**
 * car models expandable list adapter
 */
public final class CarModelsExpandableAdapter extends BaseExpandableListAdapter implements GroupHeaderAdapter {

    /**
     * Tag for the debug log calls in getChildView.
     */
    private final String logTag = "CarModelsListNewAdapter";

    /**
     * Bound to the Looper of the thread that builds the adapter; a message with what 0 makes
     * CarModelsHandlerCallback call refreshCallback.
     */
    Handler handler = new Handler(new CarModelsHandlerCallback(this));
    Context context;
    CarModel carModel;
    /**
     * May be null; the count methods then report zero groups and zero children, and getChild and
     * getGroup return null.
     */
    private ArrayList<CarModelYear> modelYears;
    private CarModelDetailDatabase favoriteStore;
    Refreshable refreshCallback;
    CarModelView carModelView;
    CarModelsListActivity activity;

    public CarModelsExpandableAdapter(Context context, CarModel carModel, ArrayList<CarModelYear> modelYears,
            CarModelView carModelView, CarModelsListActivity activity) {
        this.context = context;
        this.carModel = carModel;
        this.modelYears = modelYears;
        favoriteStore = CarModelDetailDatabase.getInstance(context);
        this.carModelView = carModelView;
        this.activity = activity;
    }

    @Override
    public List<String> getGroupNames() {
        return null;
    }

    @Override
    public void bindGroupText(View convertView, int position) {
        TextView groupNameTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        groupNameTextView.setText(modelYears.get(position).modelyear + "款  (" + modelYears.get(position).carModelDetails.size() + "款)");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (modelYears != null) {
            // The last child of the last group is the end row, so it has no detail to return.
            if (groupPosition == getGroupCount() - 1 && childPosition == getChildrenCount(groupPosition) - 1) {
                return null;
            } else {
                return modelYears.get(groupPosition).carModelDetails.get(childPosition);
            }
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same footer test as getChild. With 3 groups whose last holds 4 details,
        // getChildrenCount(2) is 5, and child 4 gets view_list_end.
        if (groupPosition == getGroupCount() - 1 && childPosition == getChildrenCount(groupPosition) - 1) {
            // A new view is inflated on every call and convertView is ignored, so a footer view is
            // never rebound as a trim row, or the reverse.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_list_end, null);
        } else {
            final CarModelDetail detail = modelYears.get(groupPosition).carModelDetails.get(childPosition);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_car_models_child_new, null);
            TextView childNameTextView = (TextView) convertView.findViewById(R.id.childNameTextView);
            TextView guidePriceTextView = (TextView) convertView.findViewById(R.id.guidePriceTextView);
            TextView lowestPriceFlagTextView = (TextView) convertView.findViewById(R.id.lowestPriceFlagTextView);
            TextView lowestPriceTextView = (TextView) convertView.findViewById(R.id.lowestPriceTextView);
            Button carCompareButton = (Button) convertView.findViewById(R.id.carCompareButton);

            childNameTextView.setText(detail.tname);
            guidePriceTextView.setText(detail.refPrice);

            // The lowest price shows only for text that is non-empty, not "null" and parses above
            // zero: "0" hides it, while "12.3" shows "¥ 12.3". Non-numeric text also
            // hides it.
            if (detail.minPrice != null && !"".equals(detail.minPrice) && !"null".equals(detail.minPrice) && isShownPrice(detail.minPrice)) {
                lowestPriceTextView.setVisibility(View.VISIBLE);
                lowestPriceFlagTextView.setVisibility(View.VISIBLE);
                lowestPriceTextView.setText("¥ " + detail.minPrice);
            } else {
                lowestPriceTextView.setVisibility(View.GONE);
                lowestPriceFlagTextView.setVisibility(View.GONE);
            }
            // Built only to ask carInfoManager whether this trim is already in the compare list;
            // CompareClickAction fills the same five fields before it saves.
            final CarInfoSaved tempCarInfoSaved = new CarInfoSaved();
            tempCarInfoSaved.img = carModel.img;
            tempCarInfoSaved.brand = carModel.name;
            tempCarInfoSaved.year = detail.modelyear;
            tempCarInfoSaved.des = detail.tname;
            tempCarInfoSaved.carModelDetailId = detail.tid;
            Log.d(logTag, "tempCarInfoSaved(img,brand,year,des,carModelDetailId)==(" + tempCarInfoSaved.img
                    + "," + tempCarInfoSaved.brand + "," + tempCarInfoSaved.year + ","
                    + tempCarInfoSaved.des + "," + tempCarInfoSaved.carModelDetailId);
            // Saved trims get the selected background, grey text and the contrastlist_addcar icon;
            // the rest get the normal background, white text and the addto_contrastlist icon.
            if (carModelView.carInfoManager.existsCarInfo(tempCarInfoSaved)) {
                carCompareButton.setBackgroundResource(R.drawable.round_corner_bg_attention_selected);
                carCompareButton.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                carCompareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contrastlist_addcar, 0, 0, 0);
            } else {
                carCompareButton.setBackgroundResource(R.drawable.round_corner_bg_attention_normal);
                carCompareButton.setTextColor(context.getResources().getColor(R.color.white));
                carCompareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addto_contrastlist, 0, 0, 0);
            }
            carCompareButton.setText("对比");
            // A new listener is made on each bind and carries this row's detail.
            carCompareButton.setOnClickListener(new CompareClickAction(this, detail));
        }

        return convertView;
    }

    /**
     * Parses with Float.valueOf: "12.3" passes, while "0", "-5" and text that fails to parse
     * return false.
     */
    private static boolean isShownPrice(String price) {
        try {
            return !(Float.valueOf(price) <= 0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (modelYears != null) {
            // The last group counts one more child than it has details, and that slot is the end
            // row: 2 details give a count of 3.
            if (groupPosition == modelYears.size() - 1) {
                return modelYears.get(groupPosition).carModelDetails.size() + 1;
            } else {
                return modelYears.get(groupPosition).carModelDetails.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (modelYears != null) {
            return modelYears.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        if (modelYears != null) {
            return modelYears.size();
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
        // Inflated fresh on each call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        TextView groupNameTextView = (TextView) convertView.findViewById(R.id.groupTextView);
        groupNameTextView.setText(modelYears.get(groupPosition).modelyear + "款  (" + modelYears.get(groupPosition).carModelDetails.size() + "款)");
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
