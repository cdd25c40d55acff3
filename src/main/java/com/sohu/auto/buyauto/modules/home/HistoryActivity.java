/*
 * Shows the browsing history as a list of car-model groups read from BrowsingDetailsDatabase.
 * loadHistory reads the details, folds runs of the same carModelId into CarStyleGroup entries,
 * builds a new adapter and shows or hides the empty layout; removeBrowsing calls it again after
 * each delete. The title button alternates between two icons: the edit and done listeners flip
 * deleteMode and send a message, and the handler's callback calls setupTitleBar, which picks the
 * icon from deleteMode. The empty layout's button writes from=1 to the order_message preferences
 * before opening FocusAttentionCarActivity.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.home.adapter.HistoryAdapter;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView pullToRefreshListView;
	private HistoryAdapter adapter;
	private LinearLayout emptyLayout;
	private BrowsingDetailsDatabase history;
	private SharedPreferences orderPrefs;
	/**
	 * Replaced with a freshly built list on every loadHistory, never edited in place; each new
	 * adapter is built from it.
	 */
	private List<CarStyleGroup> styleGroups = new ArrayList<CarStyleGroup>();
	/**
	 * Raw details in the order the store returns them; setupTitleBar uses only its size to decide
	 * whether a title button appears.
	 */
	private List<CarModelDetail> carModelDetails = new ArrayList<CarModelDetail>();
	private Button attentionButton;
	private TitleNavBarView titleNavBar;
	/**
	 * True while the title button carries HistoryEditClickListener; that listener sets it false,
	 * and HistoryDoneClickListener sets it back to true.
	 */
	boolean deleteMode = true;
	/**
	 * Its callback re-runs setupTitleBar for message codes 0 and 1, which the two title listeners
	 * send after flipping deleteMode.
	 */
	Handler handler = new Handler(new HistoryHandlerCallback(this));

	/**
	 * The right button is set only when at least one history entry exists. With an empty history
	 * (also after the last entry is deleted) the title has no button.
	 */
	final void setupTitleBar() {
		titleNavBar = (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
		titleNavBar.showMessage("浏览记录");
		if (carModelDetails != null && carModelDetails.size() > 0) {
			// Each listener flips deleteMode before asking for a redraw, so every tap makes the
			// next setupTitleBar show the other icon.
			if (deleteMode) {
				titleNavBar.setOkButton(null, R.drawable.attention_cancel_icon,
						new HistoryEditClickListener(this));
			} else {
				titleNavBar.setOkButton(null, R.drawable.btn_complete_xml, new HistoryDoneClickListener(this));
			}
		} else {
			titleNavBar.setOkVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_history);

		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);
		history = BrowsingDetailsDatabase.create(this.context);
		loadHistory();
	}

	/**
	 * Lists the history BrowsingDetailsDatabase holds: in onCreate and again after a delete. An
	 * empty history shows the empty layout with its 关注车型 button.
	 */
	final void loadHistory() {
		// Assigned before setupTitleBar runs below, because that method reads this list's size;
		// after a delete it sees the reduced count.
		this.carModelDetails = history.getBrowsingDetails();

		// Group consecutive details of the same car model together
		List<CarStyleGroup> styleGroups = new ArrayList<CarStyleGroup>();
		for (int k = 0; k < carModelDetails.size(); k++) {
			CarModelDetail carModelDetail = carModelDetails.get(k);
			// The first detail always opens a group.
			if (k == 0) {
				CarStyleGroup styleGroup = new CarStyleGroup();
				styleGroup.carModelId = carModelDetail.carModelId;
				styleGroup.carModelName = carModelDetail.carModelName;
				styleGroup.brandId = carModelDetail.brandId;
				styleGroup.brandName = carModelDetail.brandName;
				styleGroup.subBrandId = carModelDetail.subBrandId;
				styleGroup.subBrandName = carModelDetail.subBrandName;
				styleGroup.logo = carModelDetail.logo;
				styleGroup.carModelDetails.add(carModelDetail);
				styleGroups.add(styleGroup);
			} else {
				CarModelDetail previous = carModelDetails.get(k - 1);
				// Only neighbouring details are compared, so one model split by another is grouped
				// twice, e.g. ids A, B, A give three groups.
				if (!carModelDetail.carModelId.equals(previous.carModelId)) {
					CarStyleGroup styleGroup = new CarStyleGroup();
					styleGroup.carModelId = carModelDetail.carModelId;
					styleGroup.carModelName = carModelDetail.carModelName;
					styleGroup.brandId = carModelDetail.brandId;
					styleGroup.brandName = carModelDetail.brandName;
					styleGroup.subBrandId = carModelDetail.subBrandId;
					styleGroup.subBrandName = carModelDetail.subBrandName;
					styleGroup.logo = carModelDetail.logo;
					styleGroup.carModelDetails.add(carModelDetail);
					styleGroups.add(styleGroup);
				} else {
					CarStyleGroup styleGroup = styleGroups.get(styleGroups.size() - 1);
					styleGroup.carModelDetails.add(carModelDetail);
					// hasMore is set once a group gets its third detail, e.g. A, A, A gives one
					// group of three with hasMore 1; a group of two never has it set here.
					if (styleGroup.carModelDetails.size() > 2) {
						styleGroup.hasMore = 1;
					}
				}
			}
		}

		// Assigned only after grouping finishes, so the field never holds a partly built list.
		this.styleGroups = styleGroups;

		setupTitleBar();

		BottomNavBarView bottomNavBar = (BottomNavBarView) this.findViewById(R.id.bottomNavBarView);
		// Every reload binds the bottom bar again, creates a new adapter and sets the click
		// listener again; nothing is kept between calls.
		bottomNavBar.showCancelButton("", new HistoryBackClickListener(this));
		bottomNavBar.showNavigator();
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		adapter = new HistoryAdapter(this.context, this.styleGroups);
		// Pull-to-refresh is off; the list is loaded only in onCreate and after a delete.
		pullToRefreshListView.setMode(Mode.DISABLED);
		pullToRefreshListView.setAdapter(adapter);
		emptyLayout = (LinearLayout) findViewById(R.id.attention_car_empty);
		attentionButton = (Button) findViewById(R.id.attention_bt);
		attentionButton.setOnClickListener(this);
		// The groups list is empty only when carModelDetails is empty, so this matches the title
		// bar's check.
		emptyLayout.setVisibility(styleGroups.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 删除 in the history adapter's dialogs: removes the style from this screen's store, then lists
	 * the history again.
	 */
	public void removeBrowsing(CarModelDetail carModelDetail) {
		history.removeBrowsing(carModelDetail);
		loadHistory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attention_bt:
			MobclickAgent.onEvent(context, "B_FollowedCarList_Add", "button");
			Intent intent = new Intent(this, FocusAttentionCarActivity.class);
			// from=1 is written with commit, which writes synchronously, before startActivity
			// runs.
			SharedPreferences.Editor editor = orderPrefs.edit();
			editor.putInt("from", 1);
			editor.commit();
			startActivity(intent);
			overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
