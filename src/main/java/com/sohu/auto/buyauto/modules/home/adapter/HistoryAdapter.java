/*
 * Lists browsing history grouped by car model. Each row shows the model's logo and name above an
 * inner list of its styles, built with a fresh CarStyleListAdapter on every bind. A group's
 * hasMore selects the inner list's mode: 1 shows the first two styles with a bar that switches to
 * 2, and 2 shows every style with a bar that switches back to 1. Any other value shows every style
 * with no bar. CollapseCallback and ExpandCallback change that field and redraw. Clicking the
 * header opens the model's styles, and a long press opens a dialog that removes history.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.base.view.NoScrollListView;
import com.sohu.auto.buyauto.modules.home2.HistoryFragment;
import com.sohu.auto.buyauto.util.StringUtils;
import com.sohu.auto.framework.img.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends BaseAdapter {

    Context context;

    /**
     * The cast assumes a BuyAutoApplication, which supplies the image loader, the city code and
     * the quote-area check used by this adapter and its callbacks.
     */
    BuyAutoApplication app;

    /**
     * Null when the two-argument constructor is used (the browsing-history screen, the context).
     * Dialog deletions then go to that screen.
     */
    HistoryFragment refreshCallback;

    /**
     * HistoryDialogClickListener reads this to remove history for the current city when a fragment
     * is set.
     */
    HistoryDatabase manager;

    List<CarStyleGroup> groups = new ArrayList<CarStyleGroup>();

    public HistoryAdapter(Context context, List<CarStyleGroup> groups) {
        this.context = context;
        this.groups = groups;
        this.app = (BuyAutoApplication) context.getApplicationContext();
        this.manager = HistoryDatabase.create(this.context);
    }

    /**
     * The fragment is passed on to every inner CarStyleListAdapter, so deletions from both dialog
     * levels take the same route.
     */
    public HistoryAdapter(Context context, List<CarStyleGroup> groups, HistoryFragment fragment) {
        this.context = context;
        this.groups = groups;
        this.app = (BuyAutoApplication) context.getApplicationContext();
        this.manager = HistoryDatabase.create(this.context);
        this.refreshCallback = fragment;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HistoryViewHolder mViewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_history, null);
            mViewHolder = new HistoryViewHolder();
            mViewHolder.carModelLayout = view.findViewById(R.id.car_model_layout);
            mViewHolder.carModelLogo = (ImageView) view.findViewById(R.id.car_model_logo);
            mViewHolder.carModelName = (TextView) view.findViewById(R.id.car_model_name);
            mViewHolder.listView = (NoScrollListView) view.findViewById(R.id.listView);
            mViewHolder.moreLayout = view.findViewById(R.id.more_layout);
            mViewHolder.moreIcon = (ImageView) view.findViewById(R.id.more_icon);
            mViewHolder.moreText = (TextView) view.findViewById(R.id.more_text);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (HistoryViewHolder) view.getTag();
        }
        CarStyleGroup group = groups.get(position);
        try {
            ImageLoader imageLoader = app.getImageLoader();
            String url = group.logo;
            // Appends the size suffix only when absent, so "a.jpg" becomes "a.jpg_z150x100" and an
            // already suffixed URL is kept.
            if (!url.contains("_z150x100")) {
                url = url + "_z150x100";
            }
            imageLoader.displayImage(mViewHolder.carModelLogo, url, "Maps");
        } catch (Exception e) {
            Log.e("mira", "HistoryAdapter caught exception retrieving image");
        }

        TextView textView = mViewHolder.carModelName;
        String brandName = StringUtils.normalize(group.brandName);
        String modelName = StringUtils.normalize(group.carModelName);
        // Avoids repeating the brand: with brand "B", a model "B5" shows as "B5", while "X1" shows
        // as "BX1".
        if (!modelName.contains(brandName)) {
            textView.setText(brandName + modelName);
        } else {
            textView.setText(modelName);
        }

        // 默认显示两个车款
        if (group.hasMore == 1) {
            mViewHolder.moreLayout.setVisibility(View.VISIBLE);
            mViewHolder.moreIcon.setImageResource(R.drawable.arrow_scroll_down);
            mViewHolder.moreText.setText("查看更多");
            List<CarModelDetail> detailList = new ArrayList<CarModelDetail>();
            // Copies only the first two styles, so a group in this mode must hold at least two or
            // get(1) throws.
            for (int i = 0; i < 2; i++) {
                detailList.add(group.carModelDetails.get(i));
            }
            // A new inner adapter is built on each bind, since the row view may have been recycled
            // from another group.
            CarStyleListAdapter adapter = new CarStyleListAdapter(context, detailList, refreshCallback);
            mViewHolder.listView.setAdapter(adapter);
            mViewHolder.moreLayout.setOnClickListener(new CollapseCallback(this, group));
        } else if (group.hasMore == 2) {
            mViewHolder.moreLayout.setVisibility(View.VISIBLE);
            mViewHolder.moreIcon.setImageResource(R.drawable.arrow_scroll_up);
            mViewHolder.moreText.setText("收起");
            CarStyleListAdapter adapter = new CarStyleListAdapter(context, group.carModelDetails, refreshCallback);
            mViewHolder.listView.setAdapter(adapter);
            mViewHolder.moreLayout.setOnClickListener(new ExpandCallback(this, group));
        } else {
            mViewHolder.moreLayout.setVisibility(View.GONE);
            // Any hasMore other than 1 or 2 lists every style, with the bar hidden.
            CarStyleListAdapter adapter = new CarStyleListAdapter(context, group.carModelDetails, refreshCallback);
            mViewHolder.listView.setAdapter(adapter);
        }

        // Listeners are rebound each time, so a recycled row acts on its current group and
        // position.
        mViewHolder.carModelLayout.setOnClickListener(new OpenCarStyleCallback(this, group));
        mViewHolder.carModelLayout.setOnLongClickListener(new ItemLongClickListener(this, position));
        return view;
    }

    /**
     * The title comes from the group at this position, and HistoryDialogClickListener removes that
     * group's first style whichever item is chosen.
     */
    public void showOptionsDialog(final int position) {
        // 显示对话框
        new AlertDialog.Builder(context).setTitle(groups.get(position).carModelName).setItems(R.array.select_dialog_items,
                new HistoryDialogClickListener(this, position)).show();
    }
}
