/*
 * Renders each cut-price object as one list row: icon, car name, seller, latest message, relative
 * age and an unread badge. getView reuses convertView when one is given and looks up every child
 * view again on each bind. getItem returns the object itself, which the message listeners cast
 * back to CutPriceObject.
 */
package com.sohu.auto.buyauto.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.task.ImageLoadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class MessageAdapter extends BaseAdapter {

	private Context context;
	private List<CutPriceObject> cutPriceObjects;

	public MessageAdapter(Context context, List<CutPriceObject> cutPriceObjects) {
		super();
		this.context = context;
		this.cutPriceObjects = cutPriceObjects;
	}

	@Override
	public final int getCount() {
		// A null list counts as zero rows, so the list view never calls getItem or getView for it.
		return (null == cutPriceObjects ? 0 : cutPriceObjects.size());
	}

	@Override
	public final Object getItem(int position) {
		return cutPriceObjects.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// With a null parent, the root's layout parameters from the XML are ignored.
			convertView = inflater.inflate(R.layout.adapter_message_item, null);
		}
		CutPriceObject cutPriceObject = cutPriceObjects.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.message_item_iv);
		try {
			// The icon is skipped when it is null, empty, or the literal text "null".
			if (cutPriceObject.icon != null && !cutPriceObject.icon.equals("") && !cutPriceObject.icon.equals("null")) {
				ImageLoadTask imageTask = new ImageLoadTask();
				// The cache path joins manId and cutPriceTime, so each message gets its own PNG in
				// the app files directory.
				imageTask.execute(context.getFilesDir().getPath() + "/cutobject" + cutPriceObject.manId + cutPriceObject.cutPriceTime + ".png", cutPriceObject.icon, image, null, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Parts are joined with single spaces, and trim drops the leading space when brandName is
		// empty; type "A" and style "B" with no brand give "A B".
		String carStyleString = "";
		TextView carStyle = (TextView) convertView.findViewById(R.id.message_carstyle);
		if (!TextUtils.isEmpty(cutPriceObject.brandName)) {
			carStyleString = carStyleString + cutPriceObject.brandName;
		}
		if (!TextUtils.isEmpty(cutPriceObject.carTypeName)) {
			carStyleString = carStyleString + " " + cutPriceObject.carTypeName;
		}
		if (!TextUtils.isEmpty(cutPriceObject.carStyleName)) {
			carStyleString = carStyleString + " " + cutPriceObject.carStyleName;
		}
		carStyle.setText(carStyleString.trim());

		TextView agencyerName = (TextView) convertView.findViewById(R.id.message_agencyer_name);
		agencyerName.setText(cutPriceObject.sellerName);
		TextView news = (TextView) convertView.findViewById(R.id.message_new);
		news.setText(cutPriceObject.message);
		long nowMills = System.currentTimeMillis();
		// Milliseconds per second, so daySeconds below holds one day in milliseconds: 24 * 3600 *
		// 1000 = 86,400,000.
		String MILLION_SECOND = "1000";
		// The pattern must match how cutPriceTime is stored; any other format makes parse throw.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeString = "";
		try {
			long quotationMills = format.parse(cutPriceObject.cutPriceTime).getTime();
			long elapsedMills = nowMills - quotationMills;
			long daySeconds = 24 * 3600 * Long.valueOf(MILLION_SECOND);
			long dayCount = elapsedMills / (daySeconds);
			// Each unit subtracts the larger ones. For 26 h 5 min elapsed (93,900,000 ms):
			// dayCount 1, hourCount 26 - 24 = 2, and minuteCount 1565 - 1440 - 120 = 5.
			long hourCount = elapsedMills / ((3600 * Long.valueOf(MILLION_SECOND))) - 24 * dayCount;
			long minuteCount = elapsedMills / ((60 * Long.valueOf(MILLION_SECOND))) - 24 * dayCount * 60 - 60 * hourCount;
			// Only the largest non-zero unit is shown. Under one minute, or a time in the future,
			// leaves every count at zero or below and falls to the last branch.
			if (dayCount > 0) {
				timeString = dayCount + "天前";
			} else if (hourCount > 0) {
				timeString = hourCount + "小时前";
			} else if (minuteCount > 0) {
				timeString = minuteCount + "分钟前";
			} else {
				timeString = "刚刚";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		TextView timeView = (TextView) convertView.findViewById(R.id.message_time);
		timeView.setText(timeString);

		TextView countView = (TextView) convertView.findViewById(R.id.message_count);
		View countLayout = convertView.findViewById(R.id.message_count_layout);
		// A count above 99 shows "...". A count of zero or less hides the badge with INVISIBLE,
		// which keeps its space in the row layout.
		if (cutPriceObject.messCount > 0) {
			if (cutPriceObject.messCount > 99) {
				countView.setText("...");
			} else {
				countView.setText(cutPriceObject.messCount + "");
			}
			countLayout.setVisibility(View.VISIBLE);
		} else {
			countLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
