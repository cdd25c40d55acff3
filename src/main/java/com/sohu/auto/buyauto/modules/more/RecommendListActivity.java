/*
 * Loads and lists recommended apps. onCreate shows the loading view and submits a RecommendRequest
 * with separate response and error listeners. The static package-visible helpers let those
 * listener and handler classes reach the private filter, fill the list and hide the loading view.
 * Which items are kept depends on the distribution channel found in the package's manifest
 * meta-data.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Recommand;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.more.adapter.RecommandAdapter;
import com.sohu.auto.buyauto.protocol.more.RecommendRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RecommendListActivity extends BaseActivity {

	List<RecommendListData> items;
	ListView listView;
	Handler handler = new Handler(new RecommendListHandler(this));
	View loadingView;

	/**
	 * Exposes the private filterRecommends to other classes in this package.
	 */
	static List applyChannelFilter(RecommendListActivity activity, List list) {
		return activity.filterRecommends(list);
	}

	/**
	 * Reads app.recommendations, so the response handling must store the list there before calling
	 * this. The adapter is fed app.recommendations directly, not items.
	 */
	static void showRecommends(RecommendListActivity activity) {
		activity.items = new ArrayList<RecommendListData>();
		RecommendListData data = new RecommendListData(activity);
		data.label = "应用推荐";
		data.recommends = activity.app.recommendations;
		activity.items.add(data);
		activity.listView.setAdapter(new RecommandAdapter(activity.context, activity.app.recommendations));
		activity.listView.setOnItemClickListener(new RecommendItemClickListener(activity));
	}

	/**
	 * Changes a view, so it has to be called on the main thread.
	 */
	static void hideLoading(RecommendListActivity activity) {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recommend_list);
		listView = (ListView) findViewById(R.id.list_recommend);

		TitleNavBarView title = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		title.showMessage("应用推荐");
		title.setCancelButton("", new RecommendListCloseListener(this));
		title.setCancelVisibility(View.INVISIBLE);
		title.setOkVisibility(View.INVISIBLE);

		BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBar.showCancelButton("", new RecommendListBackListener(this));
		bottomNavBar.showTitle("");
		bottomNavBar.showNavigator();
		loadingView = findViewById(R.id.loadingView);

		// The loading view stays visible until hideLoading is called.
		loadingView.setVisibility(View.VISIBLE);
		RecommendRequest request = new RecommendRequest("5");
		RequestManager.getInstance().submit(request,
				new RecommendListResponseListener(this), new RecommendListErrorListener(this), null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private List<Recommand> filterRecommends(List<Recommand> recommands) {
		// Any failure while reading the meta-data, including its absence, is logged and leaves
		// channel empty. An empty or null channel matches none of the listed values, so filtering
		// is applied.
		String channelKey = "UMENG_CHANNEL";
		String channel = "";
		try {
			ApplicationInfo appInfo = this
					.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString(channelKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// For these six channels the input list is returned unchanged as the same instance, with
		// null entries kept.
		if("huawei".equals(channel)
				||"jifeng".equals(channel)
				||"mobile_market".equals(channel)
				||"oppo".equals(channel)
				||"360_market".equals(channel)
				||"app_china".equals(channel) ){
			return recommands;
		}

		// Otherwise a new list is built that drops null entries, entries with a null title and
		// titles containing a fixed marker. For example, [A, null, B with the marker in its title]
		// becomes [A].
		List<Recommand> result = new ArrayList<Recommand>();
		for (int i = 0, size = recommands.size(); i < size; ++i) {
			Recommand item = recommands.get(i);
			if (item != null && item.title != null
					&& !item.title.contains("360手机助手")) {
				result.add(item);
			}
		}
		return result;
	}
}
