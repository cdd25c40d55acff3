/*
 * Fills a grid of popular brands, pairing each brand name with a bundled logo taken by position
 * from a fixed table of ten drawables.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public final class HotBrandGridAdapter extends BaseAdapter {

	public HotBrandGridAdapter(Context context, List<HotBrandEntity> brands) {

		// Logos are matched to brands by index alone, so the order here must follow the order of
		// the brand list passed in.
		brandIcons = (new int[] { R.drawable.toyota, R.drawable.honda,
				R.drawable.nissan, R.drawable.hyundai, R.drawable.audi,
				R.drawable.vw, R.drawable.bmw, R.drawable.buick,
				R.drawable.ford, R.drawable.chevrolet });
		this.context = context;
		this.brands = brands;
		// Converted from 38 dp to pixels for the current screen density. These are static fields,
		// so each new adapter overwrites the values for all instances.
		iconWidth = ToastUtil.dipToPx(context, 38);
		iconHeight = ToastUtil.dipToPx(context, 38);
	}

	@Override
	public final int getCount() {
		return brands.size();
	}

	@Override
	public final Object getItem(int i) {
		return brands.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// A new row is inflated on every call and the recycled view is ignored, so no old state
		// carries over. The name index i % brands.size() equals i for any position below the
		// count.
		View row = LayoutInflater.from(context).inflate(
				R.layout.adapter_hot_brand_new, null);
		((ImageView) row.findViewById(R.id.imageView))
				.setBackgroundResource(brandIcons[i]);
		((TextView) row.findViewById(R.id.textView)).setText(brands
				.get(i % brands.size()).name);
		return row;
	}

	private static int iconHeight;
	private static int iconWidth;
	private int brandIcons[];
	private List<HotBrandEntity> brands;
	private Context context;
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<>();
}
