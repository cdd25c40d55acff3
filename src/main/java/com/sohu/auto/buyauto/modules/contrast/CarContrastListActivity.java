/*
 * Lists the cars saved for comparison and lets the user tick at most two of them, or any number in
 * edit mode. Each resume starts CarListLoadThread with target mode 10001. Mode 1 selects one set
 * of navigation-bar buttons and any other value selects the default set. Selection is kept in each
 * EditCarInfoSaved's flagSelected, which onItemClick keeps in step with the row's checkbox.
 * requestTrimDetail fetches one car's details for the app's city code and passes the index to its
 * listener.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.EditCarInfoSaved;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.contrast.adapter.CarContrastViewHolder;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class CarContrastListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TitleNavBarView topNavBar;
	private BottomNavBarView bottomNavBar;

	ListView listView;
	TextView hintText;
	RelativeLayout emptyLayout;
	BaseAdapter adapter;

	boolean editMode = false;

	List<CarInfoSaved> savedCars = new ArrayList<CarInfoSaved>();
	List<EditCarInfoSaved> editCars = new ArrayList<EditCarInfoSaved>();

	CarDetail carDetail1;
	CarDetail carDetail2;
	ArrayList<CarInfoSaved> selectedCars = new ArrayList<CarInfoSaved>();

	CarInfoDatabase carInfoManager;

	ModeChangeCallback modeChangeCallback = new ModeChangeListener(this);

	/**
	 * There are two handlers: a Handler subclass and a plain Handler with a callback; onItemClick
	 * sends its limit message to messageHandler.
	 */
	Handler handler = new CarContrastListHandler(this);
	Handler messageHandler = new Handler(new CarContrastListMessageCallback(this));

	static void requestTrimDetail(CarContrastListActivity activity, String trimId, int index) {
		RequestManager.getInstance().submit(new TrimDetailRequest(trimId, activity.app.cityCode),
				new CarDetailResponseListener(activity, index));
	}

	/**
	 * Counts flagged entries in editCars with a full scan; it runs on every click outside edit
	 * mode.
	 */
	final int countSelected() {
		int count = 0;
		for (int i = 0; i < editCars.size(); i++)
			if (editCars.get(i).flagSelected)
				count++;
		return count;
	}

	private void setBottomButtons(int mode) {
		// Mode 1 shows an unlabeled ok button with drawable 0; any other mode shows the blue
		// "开始对比" button wired to ContrastStartClickListener.
		if (mode == 1)
			bottomNavBar.showOkButton("", 0, new NoOpClickListener(this));
		else
			bottomNavBar.showOkButton("开始对比", R.drawable.bottom_btn_blue_xml, new ContrastStartClickListener(this));
		// The cancel button and the navigator are shown in every mode.
		bottomNavBar.showCancelButton("", new BackClickListener(this));
		bottomNavBar.showNavigator();
	}

	static void updateBottomButtons(CarContrastListActivity activity, int mode) {
		activity.setBottomButtons(mode);
	}

	final void setTopNavMode(int mode) {
		// The title is always the same; mode 1 uses the edit-button drawable with
		// ViewModeSwitchClickListener, and any other mode uses the cancel icon with
		// EditModeSwitchClickListener.
		topNavBar.showMessage("对比");
		if (mode == 1)
			topNavBar.setOkButton("", R.drawable.selector_contrast_editbtn, new ViewModeSwitchClickListener(this));
		else
			topNavBar.setOkButton("", R.drawable.attention_cancel_icon, new EditModeSwitchClickListener(this));
	}

	final void startCarLoad(int targetMode) {
		// Each call starts a new thread, so overlapping calls each run their own load.
		new CarListLoadThread(this, targetMode).start();
	}

	static void clearSelections(CarContrastListActivity activity) {
		// Only the flags are cleared; the row checkboxes are not touched here.
		for (int i = 0; i < activity.editCars.size(); i++)
			activity.editCars.get(i).flagSelected = false;
	}

	static void refreshEmptyState(CarContrastListActivity activity) {
		// Emptiness comes from the adapter, but both branches take the hint count from
		// editCars.size(); for example, 3 cars gives "已有3款车".
		if (activity.isListEmpty()) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.hintText.setText("目前您的对比栏中已有" + activity.editCars.size() + "款车,您可任选2款进行对比");
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.hintText.setText("目前您的对比栏中已有" + activity.editCars.size() + "款车,您可任选2款进行对比");
		}
	}

	static void exitEditMode(CarContrastListActivity activity) {
		activity.editMode = false;
	}

	public final boolean isListEmpty() {
		// True when no adapter has been set yet or the adapter has zero rows.
		return !(adapter != null && adapter.getCount() != 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, which comes two lines later.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_car_contrast_list);
		carInfoManager = CarInfoDatabase.create(this.context);
		listView = (ListView) this.findViewById(R.id.list);
		listView.setDivider(getResources().getDrawable(R.drawable.divider));
		hintText = (TextView) this.findViewById(R.id.hintTextReal);
		emptyLayout = (RelativeLayout) this.findViewById(R.id.emptyLayout);

		topNavBar = (TitleNavBarView) this.findViewById(R.id.contrast_list_topNav);
		bottomNavBar = (BottomNavBarView) this.findViewById(R.id.contrast_list_bottomNav);
		// Starts in mode 0: the "开始对比" bottom button and the cancel-icon top button.
		setBottomButtons(0);
		setTopNavMode(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row's tag must be a CarContrastViewHolder, and position must index editCars.
		CarContrastViewHolder holder = (CarContrastViewHolder) view.getTag();
		if (editMode) {
			// In edit mode, rows toggle without any limit, and the flag is taken from the checkbox
			// state after the toggle.
			holder.checkBox.toggle();
			if (holder.checkBox.isChecked()) {
				holder.textView.setTextColor(getResources().getColor(R.color.black));
				editCars.get(position).flagSelected = true;
			} else {
				holder.textView.setTextColor(getResources().getColor(R.color.text_shadow_999999));
				editCars.get(position).flagSelected = false;
			}
		} else {
			// Outside edit mode, selections are capped at two. Below two, a row toggles freely. At
			// two, a checked row can still be unchecked, but an unchecked row only triggers a
			// message. Example: with A and B ticked, tapping C sends the message, and tapping A
			// unticks it, leaving a count of 1.
			if (countSelected() < 2) {
				holder.checkBox.toggle();
				if (holder.checkBox.isChecked()) {
					holder.textView.setTextColor(getResources().getColor(R.color.black));
					editCars.get(position).flagSelected = true;
				} else {
					holder.textView.setTextColor(getResources().getColor(R.color.text_shadow_999999));
					editCars.get(position).flagSelected = false;
				}
			} else {
				if (holder.checkBox.isChecked()) {
					holder.checkBox.toggle();
					holder.textView.setTextColor(getResources().getColor(R.color.text_shadow_999999));
					editCars.get(position).flagSelected = false;
				} else {
					// The message has what 0 and the text as its obj, and is sent to
					// messageHandler for its callback to handle.
					Message msg = messageHandler.obtainMessage(0, "已经选择了两辆车啦！");
					messageHandler.sendMessage(msg);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list reloads on every resume, including the first one after onCreate.
		startCarLoad(10001);
	}
}
