/*
 * Lists plate cities by initial in an indexed tree with a pinned group header. If app.charCities
 * is already present, the adapter is bound at once. Otherwise app.loadCityCodes receives handler,
 * and onCreate sets no adapter. Child taps go to NewBoardCityChildClickListener.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.IndexIndicatorView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.cards.adapter.CityListAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * Picks a plate city from app.charCities, loading the groups first when they are not cached.
 */
public class NewBoardCityActivity extends BaseActivity {
	private FocusIphoneTreeView treeView;
	private IndexIndicatorView indexIndicator;
	private CityListAdapter cityAdapter;

	/**
	 * Builds a new adapter over whatever app.charCities holds at each call and attaches it
	 * together with the index bar.
	 */
	final void bindCityList() {
		cityAdapter = new CityListAdapter(this,
				app.charCities);
		treeView.setIndexedAdapter(cityAdapter, indexIndicator);
	}

	/**
	 * Created as a field initialiser, so it exists before onCreate hands it to loadCityCodes.
	 */
	public Handler handler = new NewBoardCityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_board_city);
		TitleNavBar3View titleNavBar3View = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBar3View.setLeftButton("", R.drawable.title_back_xml, new NewBoardCityCloseListener(this));
		titleNavBar3View.setTitle("选择上牌城市", -1);
		
		treeView = (FocusIphoneTreeView) findViewById(R.id.listView);
		indexIndicator = (IndexIndicatorView) findViewById(R.id.indexView);
		View hv = LayoutInflater.from(this).inflate(R.layout.adapter_brand_group, null);
		// The header height is 25dp converted to pixels for this device's density.
		int height = ToastUtil.dipToPx(this, 25);
		treeView.setHeaderView(hv, height);
		treeView.setOnChildClickListener(new NewBoardCityChildClickListener(this));
		if (app.charCities != null) {
			bindCityList();
		} else {
			app.loadCityCodes(handler);
		}
	}
}
