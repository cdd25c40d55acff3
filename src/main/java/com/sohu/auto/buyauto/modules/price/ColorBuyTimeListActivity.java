/*
 * Shows the colors passed in the launching intent under "Colors" as a list, with the description
 * text hidden. The bottom bar's cancel button closes the screen through a listener that holds this
 * activity, and taps on list rows go to itemClickListener.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Color;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.price.adapter.ColorListAdapter;

import java.util.ArrayList;

public class ColorBuyTimeListActivity extends BaseActivity {

    ArrayList<Color> colors;

    private ListView listView;
    private TextView descTextView;
    private ColorListAdapter adapter;
    private String title;

    /**
     * Built during field initialisation, before onCreate has inflated any view, and attached to
     * the list only once the layout exists.
     */
    private ItemClickListener itemClickListener = new ColorBuyTimeItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_color_buy_time_list);

        //data
        colors = (ArrayList<Color>)this.getSerializableExtra2("Colors");
        title = this.getIntent().getStringExtra("title");

        //gui
        descTextView = (TextView)this.findViewById(R.id.descTextView);
        descTextView.setVisibility(View.GONE);

        BottomNavBarView bottomNavBarView = (BottomNavBarView)this.findViewById(R.id.bottomNavBarView);
        bottomNavBarView.showTitle("");
        bottomNavBarView.showCancelButton("", new ColorBuyTimeCloseListener(this));

        listView = (ListView)this.findViewById(R.id.listView);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new ColorListAdapter(context, colors);
        listView.setAdapter(adapter);
    }
}
