/*
 * Offers four fixed pickup-time choices in a list, under a title taken from the "title" extra.
 * Selection is handled by SelectGetCarTimeItemAction, and the cancel button by
 * SelectGetCarTimeBackListener.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.price.adapter.BuyTimeAdapter;

import java.util.ArrayList;

/**
 * 希望提车时间列表页面
 * 
 */
public class SelectGetCarTimeListActivity extends BaseActivity {

	private ListView timeListView;
	private BuyTimeAdapter timeAdapter;
	/**
	 * Adapter positions follow this list's order: 0 "现车" through 3 "时间不限".
	 */
	ArrayList<String> timeOptions;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_color_buy_time_list);

		title = getIntent().getStringExtra("title");
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage(title);
		titleNavBarView.setCancelButton("", new SelectGetCarTimeBackListener(this));
		titleNavBarView.setOkVisibility(View.GONE);

		timeListView = (ListView) findViewById(R.id.listView);
		// itemClickListener is a field initializer, so it already exists when onCreate runs and is
		// not null here.
		timeListView.setOnItemClickListener(itemClickListener);
		timeOptions = new ArrayList<String>();
		timeOptions.add("现车");
		timeOptions.add("15工作日内");
		timeOptions.add("30工作日内");
		timeOptions.add("时间不限");
		// The adapter is given the list after all four options are added, so it starts complete.
		timeAdapter = new BuyTimeAdapter(context, timeOptions);
		timeListView.setAdapter(timeAdapter);

	}

	/**
	 * 列表项点击监听
	 */
	private ItemClickListener itemClickListener = new SelectGetCarTimeItemAction(this);

}
