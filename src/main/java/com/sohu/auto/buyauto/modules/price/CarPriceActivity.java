/*
 * Lists car brands grouped by initial letter in a tree view and, when a brand is picked, requests
 * its models for the user's city. onCreate takes the brand list cached on the application object,
 * or otherwise parses the copy bundled in the assets. prepareCarBrand then turns that list into
 * CarPriceGroup entries held in groups. The click listener, location listener, handler and
 * callbacks all receive this activity, and requestCarModels reads its progressBar and
 * app.cityCode, so it depends on onCreate having finished.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.location.geocode.LocationTracker;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.IndexIndicatorView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.protocol.r.ModelBrandRequest;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoResponse;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CarPriceActivity extends BaseActivity {

	private FocusIphoneTreeView treeView;
	private IndexIndicatorView indexIndicator;
	private List<CarPriceGroup> groups = new ArrayList<CarPriceGroup>();

	private boolean firstLoad = true;
	List<CarBrand> carBrands;
	ProgressBar progressBar;
	Handler handler = new Handler(new CarPriceHandler(this));

	static void noOp() {
	}

	/**
	 * Shows the progress bar, then submits the models request for brandId and the city code.
	 * Success goes to CarPriceSeriesCallback along with brandName, and failure goes to
	 * CarPriceErrorCallback.
	 */
	static void requestCarModels(CarPriceActivity activity, String brandId, String brandName) {
		activity.progressBar.setVisibility(View.VISIBLE);
		RequestManager.getInstance().submit(new ModelBrandRequest(brandId, activity.app.cityCode),
				new CarPriceSeriesCallback(activity, brandName), new CarPriceErrorCallback(activity));
	}

	/*
	 * Groups the brands by their initial letter.
	 */
	private void prepareCarBrand() {
		List<String> groupTitles = new ArrayList<String>();
		List<String> childTiles = new ArrayList<String>();
		if (carBrands != null) {
			int id = 0;
			String pre = null;
			CarPriceGroup group = null;
			// Assumes carBrands is sorted by initial, because a new group starts whenever the
			// initial differs from the previous one, compared ignoring case. For initials A, a, B:
			// index 0 opens group A, index 1 joins it, and index 2 pushes group A and opens B. The
			// last-index check then pushes B, giving two groups of two and one items. Unsorted
			// input splits one letter across several groups, and an empty list adds nothing.
			for (int i = 0; i < carBrands.size(); i++) {
				if (pre != null && pre.equalsIgnoreCase(carBrands.get(i).initial)) {
					CarPriceItem child = new CarPriceItem(this);
					child.name = carBrands.get(i).toString();
					child.code = carBrands.get(i).img;
					// id is the brand's index in carBrands, not its position within the group.
					child.id = id;
					group.items.add(child);
					childTiles.add(carBrands.get(i).toString());
				} else {
					if (group != null) {
						groups.add(group);
					}
					group = new CarPriceGroup(this);
					group.title = carBrands.get(i).initial;
					childTiles.add(carBrands.get(i).initial);
					groupTitles.add(carBrands.get(i).initial);

					CarPriceItem child = new CarPriceItem(this);
					group.items = new ArrayList<CarPriceItem>();
					child.name = carBrands.get(i).toString();
					child.code = carBrands.get(i).img;
					child.id = id;
					group.items.add(child);
					childTiles.add(carBrands.get(i).toString());
				}
				// The else branch never pushes the final group, so it is added here after the last
				// brand.
				if (i == carBrands.size() - 1) {
					groups.add(group);
				}
				pre = carBrands.get(i).initial;
				id++;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_brand);

		// Sets the first_use flag only when it is not already set.
		if (!ConfigStore.getInstance(context).getFlag("first_use")) {
			ConfigStore.getInstance(context).setFlag("first_use");
		}

		// Assumes this activity runs inside TabCarPriceActivity, which is itself hosted by
		// MainActivity. Any other parent makes the cast throw.
		MainActivity mainActivity = (MainActivity) ((TabCarPriceActivity) getParent()).getParent();
		firstLoad = mainActivity.updateFlag;
		carBrands = app.carBrands;

		treeView = (FocusIphoneTreeView) findViewById(R.id.listView);
		indexIndicator = (IndexIndicatorView) findViewById(R.id.indexView);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.adapter_brand_group, null);
		treeView.setHeaderView(view, ToastUtil.dipToPx(context, 25));

		if (carBrands != null) {
			prepareCarBrand();
		} else {
			// This is the fallback when the application holds no brand list. The bundled asset is
			// read fully into memory in 1024-byte chunks, decoded with the platform default
			// charset, and parsed. An IOException is only printed, which leaves groups empty.
			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				InputStream in = getAssets().open("file/carBrand.json");
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = in.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				outStream.flush();
				in.close();
				String json = outStream.toString();
				outStream.close();
				BrandInfoResponse brandInfoResponse = new BrandInfoResponse();
				brandInfoResponse.parseText(json, 0);
				carBrands = brandInfoResponse.brands;
				prepareCarBrand();
				Log.e("prepareCarBrand", "finish");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// This checks the application field rather than carBrands, so it still fires after the
		// asset fallback. The message is queued on this thread's looper and handled only after
		// onCreate returns.
		if (app.carBrands == null) {
			handler.sendEmptyMessage(3);
		}

		treeView.setOnChildClickListener(new CarPriceBrandClickListener(this));
		// The tracker is started and given a listener only when it has no location yet.
		if (LocationTracker.getInstance(context).getLocation() == null) {
			LocationTracker.getInstance(context).start();
			LocationTracker.getInstance(context).setListener(new CarPriceLocationListener(this));
		}
		progressBar = (ProgressBar) findViewById(R.id.acitivity_brand_pb);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the tree view's index popup as the activity is destroyed.
		treeView.hideIndexPopup();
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

}
