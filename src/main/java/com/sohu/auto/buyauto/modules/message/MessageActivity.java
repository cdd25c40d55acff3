/*
 * Shows the user's price messages. onCreate inflates the layout, attaches the tap and long-press
 * listeners and sets up the title and bottom bars. onResume then posts message 0, so
 * RefreshHandler builds the adapter and switches between the list and the empty layouts. The
 * listeners and RefreshHandler write to this class's package-private fields directly.
 */
package com.sohu.auto.buyauto.modules.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.message.adapter.MessageAdapter;

public class MessageActivity extends BaseActivity {

	/**
	 * Created in the field initialiser, on the thread that builds the activity, so it dispatches
	 * through that thread's looper to RefreshHandler.
	 */
	Handler handler = new Handler(new RefreshHandler(this));
	MessageAdapter adapter;
	ListView messageListView;
	LinearLayout emptyLayout;
	LinearLayout attentionCarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must precede setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message);
		messageListView = (ListView) findViewById(R.id.message_lv);
		messageListView.setDivider(getResources().getDrawable(R.drawable.divider));
		// The divider height is in pixels, so it stays one pixel on every screen density.
		messageListView.setDividerHeight(1);
		messageListView.setSelector(R.drawable.list_selector_new_xml);
		messageListView.setOnItemClickListener(new ItemClickListener(this));
		messageListView.setOnItemLongClickListener(new ItemLongClickListener(this));
		TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleBar.showMessage("消息");
		emptyLayout = (LinearLayout) findViewById(R.id.message_empty_Layout);
		attentionCarLayout = (LinearLayout) findViewById(R.id.attention_car_Layout);
		BottomNavBarView bottomBar = (BottomNavBarView) findViewById(R.id.message_bottomNavBarView);

		bottomBar.showCancelButton("", new FinishClickListener(this));
		bottomBar.showTitle("");
		bottomBar.showNavigator();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posting from onResume reloads the list each time the screen returns to the front,
		// including after a detail screen is closed.
		handler.sendEmptyMessage(0);

	}

}
