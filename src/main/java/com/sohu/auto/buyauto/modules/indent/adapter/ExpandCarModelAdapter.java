/*
 * Drives a list of car models whose dealer quotes load when a row is opened. A tap on a collapsed
 * row goes through ExpandToggleClickListener to loadQuotes. QuotesLoadCallback then appends the
 * page of quotes and posts to expandHandler, where ExpandMessageCallback either expands the row or
 * just refreshes. The more link loads further pages the same way, and failures reach the user as
 * toasts through PriceRequestErrorCallback. Tapping a quote calls submitCutPrice, whose reply
 * opens SendAcceptRecordActivity. The helper classes read context, expandModels and expandHandler
 * directly.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.ExpandCarModel;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleQuoteRequest;
import com.sohu.auto.buyauto.protocol.quote2.QuoteDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

public final class ExpandCarModelAdapter extends BaseAdapter {
	Context context;

	private BuyAutoApplication app;

	/**
	 * Shared with the helper callbacks, which index it by the row position captured when that row
	 * was bound.
	 */
	ArrayList<ExpandCarModel> expandModels;

	/**
	 * Created while the adapter is constructed, so it binds to the Looper of that thread. Every
	 * message the callbacks post here is handled on that thread.
	 */
	Handler expandHandler = new Handler(new ExpandMessageCallback(this));

	public ExpandCarModelAdapter(Context context,
			ArrayList<ExpandCarModel> expandModels) {
		this.context = context;
		this.expandModels = expandModels;
		app = (BuyAutoApplication) context.getApplicationContext();
	}

	// what 是报价加载成功后发给 expandHandler 的 what
	void loadQuotes(int what, final CarModelDetail carModelDetail, int page,
			final int position) {
		// Asks for the given page of quotes for the model tid, in the app's city and for the bound
		// user. Success goes to QuotesLoadCallback with the caller's message code, and failure
		// goes to PriceRequestErrorCallback.
		String userId = app.getBoundUserId();
		CarStyleQuoteRequest request = new CarStyleQuoteRequest(carModelDetail.tid,
				page, 2, 0, userId, app.cityCode);
		RequestManager.getInstance().submit(request,
				new QuotesLoadCallback(this, position, what),
				new PriceRequestErrorCallback(this));
	}

	public int getCount() {
		return expandModels.size();
	}

	public Object getItem(int position) {
		return expandModels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		if (null == view) {
			view = inflater.inflate(R.layout.adapter_car_model_flipper_new,
					null);
		}

		final ExpandCarModel expandModel = expandModels.get(position);

		TextView childText = (TextView) view.findViewById(R.id.childTextView);
		TextView childPriceText = (TextView) view
				.findViewById(R.id.childPriceTextView);
		ImageView carImg = (ImageView) view.findViewById(R.id.carPicImageView);

		childText.setText(expandModel.carModelDetail.tname);
		childPriceText.setText(expandModel.carModelDetail.refPrice);

		// Any image loader failure is rethrown unchecked, so it ends this getView call.
		try {
			app.getImageLoader().displayImage(carImg,
					expandModel.carModelDetail.logo, "Maps");
		} catch (Exception e) {
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}
		
		ImageView indicator = (ImageView) view
				.findViewById(R.id.indicator);
		// expandState 0 means collapsed: a right-pointing indicator, no top line and a hidden
		// quote area. Any other value shows the expanded form.
		if (expandModel.expandState == 0) {
			indicator.setImageResource(R.drawable.list_indicator_right);
		} else {
			indicator.setImageResource(R.drawable.list_indicator_bottom);
		}
		ImageView topLine = (ImageView) view
				.findViewById(R.id.indicator_top);
		if (expandModel.expandState == 0) {
			topLine.setVisibility(View.GONE);
		} else {
			topLine.setVisibility(View.VISIBLE);
		}

		LinearLayout quoteLayout = (LinearLayout) view
				.findViewById(R.id.quoteLinearLayout);
		if (expandModel.expandState == 0) {
			quoteLayout.setVisibility(View.GONE);
		} else {
			quoteLayout.setVisibility(View.VISIBLE);
		}

		ListView listView = (ListView) view.findViewById(R.id.listView);
		// A new QuoteListAdapter is built on each bind over the same quotes list that
		// carModelDetail holds. Quotes appended by QuotesLoadCallback therefore appear on the next
		// refresh.
		QuoteListAdapter adapter = new QuoteListAdapter(this,
				expandModel.carModelDetail);
		listView.setAdapter(adapter);

		View more = view.findViewById(R.id.more);
		// The more link stays visible while fewer quotes are loaded than the server total. With
		// quoteTotalCount 5 and 4 loaded it shows; once the fifth arrives it hides.
		more.setVisibility(expandModel.carModelDetail.quotes.size() < expandModel.carModelDetail
				.quoteTotalCount ? View.VISIBLE : View.GONE);

		// Both listeners capture this row's position and model and are replaced on every bind, so
		// a recycled view always acts on its current row.
		more.setOnClickListener(new MoreQuotesClickListener(this, expandModel,
				position));

		RelativeLayout resultLayout = (RelativeLayout) view
				.findViewById(R.id.seriesSearchResultRelativeLayout);
		resultLayout
				.setOnClickListener(new ExpandToggleClickListener(this,
						expandModel, position));

		return view;
	}

	/**
	 * Copies the seller and quote identifiers of the tapped quote into a CutPriceObject that
	 * starts with zero messages. It then requests that seller's quote detail for the model,
	 * passing only a success listener, which carries the object on.
	 */
	public void submitCutPrice(final Quote quote, String modelId) {
		CutPriceObject cutPriceObject = new CutPriceObject();
		cutPriceObject.messCount = 0;
		cutPriceObject.sellerName = quote.salesName;
		cutPriceObject.manId = quote.manId;
		cutPriceObject.pid = quote.selectFlag;
		cutPriceObject.quoteId = quote.quoteId;

		QuoteDetailRequest request = new QuoteDetailRequest("", cutPriceObject.manId, modelId);

		RequestManager.getInstance().submit(request,
				new CutPriceSuccessCallback(this, cutPriceObject));
	}
}
