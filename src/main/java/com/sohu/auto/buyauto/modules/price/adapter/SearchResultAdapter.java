/*
 * Backs an expandable tree in which each group is a car series and each child is one of its
 * models. Group text is also supplied through the GroupHeaderAdapter interface. Child rows are
 * built whole and kept in a map of soft references keyed by position. Picture loading is gated by
 * the scroll listener, so images are requested only while it allows updates. A cached child is
 * reused only after its picture was requested; rows built while updates were blocked are rebuilt
 * on their next request.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDbHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.base.widget.ListScrollTouchListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public final class SearchResultAdapter extends BaseExpandableListAdapter
		implements GroupHeaderAdapter {

	public SearchResultAdapter(Context context, List<CarSeries> seriesList,
			ListScrollTouchListener scrollListener,
			FocusIphoneTreeView treeView) {
		carModelDbHelper = null;
		childViewCache = new HashMap<ChildKey, SoftReference<View>>();
		this.context = context;
		this.seriesList = seriesList;
		application = (BuyAutoApplication) context.getApplicationContext();
		this.scrollListener = scrollListener;
		this.treeView = treeView;
	}

	/**
	 * Inflates and fully binds the child row for group i and child j, and registers it in the
	 * cache first so a later call can find it. Mode 10 swaps the arrow indicator for a follow
	 * button, whose text shows whether the database already holds the model.
	 */
	private View createChildView(final ChildKey key, int i, int j) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_search_series_result_child, null);
		// Put replaces any older entry for the same key, so each position maps to its newest view.
		childViewCache.put(key, new SoftReference<View>(view));
		ImageView indicatorView = (ImageView) view
				.findViewById(R.id.indicatorRight);
		final TextView actionButton = (TextView) view
				.findViewById(R.id.search_series_result_btn);
		if (mode == 10) {
			indicatorView.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			if (carModelDbHelper.hasCarModel(seriesList
					.get(i).models.get(j)))
				actionButton.setText("已关注");
			else
				actionButton.setText("关注");
			actionButton.setTextSize(12F);
		} else {
			indicatorView.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
		}

		CarModel model = seriesList.get(i).models
				.get(j);

		// name
		TextView textView = (TextView) view
				.findViewById(R.id.childNameTextView);
		textView.setText(model.name);

		// price
		TextView tvPrice = (TextView) view.findViewById(R.id.childPriceTextView);
		TextView tvWan = (TextView) view
				.findViewById(R.id.series_result_child_wan);
		String price = "";
		// No price shows "暂无" and hides the unit label. Otherwise a trailing "万" is cut because
		// the label shows it, e.g. "8.98-12.5万" shows "8.98-12.5".
		if (model.priceRange == null || model.priceRange.equals("")
				|| model.priceRange.equals("null")) {
			price = "暂无";
			tvWan.setVisibility(View.INVISIBLE);
		} else {
			price = model.priceRange;
			if (price.endsWith("万")){
				price = price.substring(0, price.length() - 1);
			}
			tvWan.setVisibility(View.VISIBLE);
		}
		tvPrice.setText(price);

		// image
		ImageView image = (ImageView) view.findViewById(R.id.carPicImageView);
		// Pictures are requested only when the scroll listener allows updates. The "image" tag
		// records this, and getChildView reuses only views that carry it.
		if (scrollListener.isCanUpdate()) {
			view.setTag("image");
			try {
				application.getImageLoader().displayImage(image, model.img, "Maps");
			} catch (Exception ex) {
				throw new RuntimeException("Caught exception retrieving image: ", ex);
			}
		}
		return view;
	}

	@Override
	public final List<String> getGroupNames() {
		return null;
	}

	/**
	 * Writes a group's series name into a header view supplied by the header interface; that view
	 * must contain groupTextView.
	 */
	@Override
	public final void bindGroupText(View view, int i) {
		TextView textView = (TextView) view.findViewById(R.id.groupTextView);
		textView.setText(seriesList.get(i).name);
	}

	@Override
	public final Object getChild(int i, int j) {
		if (seriesList != null) {
			return seriesList.get(i).models.get(j);
		}
		return null;
	}

	@Override
	public final long getChildId(int i, int j) {
		return j;
	}

	/**
	 * Reuses the cached view for this position only if the soft reference still holds it and it is
	 * tagged "image". If the view was collected or its picture was never requested, a new view is
	 * built and cached. The recycled view argument is not used.
	 */
	@Override
	public final View getChildView(int i, int j, boolean flag, View view,
			ViewGroup viewgroup) {
		ChildKey key = new ChildKey(this, i, j);
		View cachedView = null;
		// reuse a cached child view only once its image has been requested
		if (childViewCache.get(key) != null) {
			if (childViewCache.get(key) == null) {
				return cachedView;
			}
			cachedView = childViewCache.get(key).get();
			if (cachedView != null && "image".equals(cachedView.getTag())) {
				return cachedView;
			}
		}
		cachedView = createChildView(key, i, j);
		return cachedView;
	}

	@Override
	public final int getChildrenCount(int i) {
		// A null series list yields zero children here and zero groups below, instead of failing.
		if (seriesList != null) {
			return seriesList.get(i).models.size();
		}
		return 0;
	}

	@Override
	public final Object getGroup(int i) {
		if (seriesList != null) {
			return seriesList.get(i);
		}
		return null;
	}

	@Override
	public final int getGroupCount() {
		if (seriesList != null)
			return seriesList.size();
		else
			return 0;
	}

	@Override
	public final long getGroupId(int i) {
		return i;
	}

	@Override
	public final View getGroupView(int i, boolean flag, View view,
			ViewGroup viewgroup) {
		// Group headers are inflated anew on every call, ignoring the recycled view.
		view = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
		TextView textView = (TextView) view.findViewById(R.id.groupTextView);
		textView.setText(seriesList.get(i).name);
		return view;
	}

	/**
	 * Ids are plain positions, so they are reported as unstable.
	 */
	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int i, int j) {
		return true;
	}

	private BuyAutoApplication application;
	private HashMap<ChildKey, SoftReference<View>> childViewCache;
	private Context context;
	private int mode;
	private CarModelDbHelper carModelDbHelper;
	private List<CarSeries> seriesList;
	private ListScrollTouchListener scrollListener;
	private FocusIphoneTreeView treeView;
}
