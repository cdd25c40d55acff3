/*
 * Dealer list hosted in an activity. init inflates the dealer layout into this view and installs
 * DealerClickListener, and setDealers binds a list through a new DealerFlipperAdapter. Tapping a
 * row opens that dealer's details through the hosting activity, which is why dealers and activity
 * are package-visible.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.indent.adapter.DealerFlipperAdapter;

import java.util.List;

/**
 * 经销商列表
 * 
 * @Title DealerListView
 */
public class DealerListView extends LinearLayout {

    private ListView                 listView;

    private DealerFlipperAdapter adapter;

    /**
     * The context must be an Activity (AttentionAgencyActivity or AttentionActivity), because init casts it to one.
     */
    private Context                context;

    private View                     view;

    List<Dealer>                     dealers;

    Activity         activity;

    public DealerListView(Context context) {
        super(context);
        init(context);
    }

    public DealerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // The cast throws if this view is inflated outside an activity.
        activity = (Activity) this.context;

        // With attachToRoot true the layout becomes this view's children and inflate returns this
        // view.
        view = LayoutInflater.from(this.context).inflate(R.layout.viewflipper_dealer_list, this, true);

        listView = (ListView) view.findViewById(R.id.dealerFlipperListView);

        // The listener is installed before any adapter; it reads dealers only on a tap, and rows
        // exist only after setDealers.
        listView.setOnItemClickListener(new DealerClickListener(this));

    }

    /**
     * Keeps the given list by reference and replaces the adapter, so calling again with new data
     * rebuilds the list from that data.
     */
    public final void setDealers(List<Dealer> dealers) {
        this.dealers = dealers;

        adapter = new DealerFlipperAdapter(this.context, this.dealers);
        listView.setAdapter(adapter);
    }

}
