/*
 * Shows the expired cards passed in the "overdueCards" extra as a static list titled as expired
 * cards. The title-bar back button uses OverdueCardCloseListener, and taps on rows go to
 * OverdueCardItemClickListener.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.os.Bundle;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.cards.adapter.CardListAdapter;

import java.util.ArrayList;

public class OverdueCardListActivity extends BaseActivity {

	private CardListAdapter cardListAdapter;

	private PullToRefreshListView listView;

	ArrayList<Card> overdueCards;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overdue_card_list);
		// The extra is cast without a check, and the adapter receives whatever list arrived.
		overdueCards = (ArrayList<Card>) getSerializableExtra2("overdueCards");
		TitleNavBar3View titleNavBar3View = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBar3View.setLeftButton("", R.drawable.title_back_xml, new OverdueCardCloseListener(this));
		titleNavBar3View.setTitle("过期的提车卡", -1);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Pull-to-refresh is disabled, and nothing in this class reloads the list.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		ListView lv = listView.getRefreshableView();
		// A transparent selector and no divider drawable, together with a divider height of 15
		// pixels, leave plain gaps between the cards.
		lv.setSelector(android.R.color.transparent);
		lv.setDivider(null);
		lv.setDividerHeight(15);
		listView.setOnItemClickListener(new OverdueCardItemClickListener(this));
		cardListAdapter = new CardListAdapter(this, overdueCards);
		listView.setAdapter(cardListAdapter);
	}
}
