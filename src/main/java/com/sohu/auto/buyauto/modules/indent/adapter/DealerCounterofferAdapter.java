/*
 * Renders one row for each dealer that answered, taking every value from a DealerVO: its ordinal,
 * reply time, offered price, total price, abate time, add-on service, gift and type badges. Rows
 * are recycled through convertView. Every text and badge is set on each call, so a reused row
 * keeps nothing from its previous dealer. Missing times show "--".
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.DealerVO;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 展示询出价经销商列表适配器
 */
public final class DealerCounterofferAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<DealerVO> dealers;

	public DealerCounterofferAdapter(Context context, ArrayList<DealerVO> dealers) {
		this.context = context;
		this.dealers = dealers;
	}

	public int getCount() {
		return dealers.size();
	}

	public Object getItem(int position) {
		return dealers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		if (null == view) {
			view = inflater.inflate(R.layout.adapter_dealer_counteroffer_infor,
					null);
		}

		DealerVO vo = dealers.get(position);

		TextView dealerOrdertextView = (TextView) view
				.findViewById(R.id.dealerOrdertextView);
		
		// Position is zero-based, so the first dealer is labelled number 1.
		dealerOrdertextView.setText("第"+(position+1)+"家经销商反馈");
		TextView feedbackTimetextView = (TextView) view
				.findViewById(R.id.feedbackTimetextView);
		if(TextUtils.isEmpty(vo.quoteTime)) {
			feedbackTimetextView.setText("--");
		} else {
			feedbackTimetextView.setText(vo.quoteTime);
		}	
		
		TextView moneyTextView = (TextView) view
				.findViewById(R.id.moneyTextView);
		moneyTextView.setText(vo.dicker + "万");	
		
		
		LinearLayout priceTotalLayout  = (LinearLayout) view.findViewById(R.id.price_total_ll);
		TextView totalPrice = (TextView) view.findViewById(R.id.totalPrice);
		// The total is priceInvoice plus minPrice divided by 10000, so both add up in the 万 unit.
		// For example, priceInvoice "12.5" and minPrice "3000" give 12.5 + 0.3, shown as "12.80万".
		// A total of zero or less hides the whole total row, and so does a string that fails
		// number parsing.
		try {
			DecimalFormat df = new DecimalFormat("0.00");
			float total = Float.parseFloat(vo.priceInvoice)+ Float.parseFloat(vo.minPrice)/10000f;
			if(total <= 0){
				priceTotalLayout.setVisibility(View.GONE);
			}else{
				priceTotalLayout.setVisibility(View.VISIBLE);
				totalPrice.setText(df.format(total) + "万");
			}
		} catch (NumberFormatException e) {
			priceTotalLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
		
			
		
		TextView moneyTimeTextView = (TextView) view
				.findViewById(R.id.moneyTimeTextView);
		if(TextUtils.isEmpty(vo.abateTime)){
			moneyTimeTextView.setText("--");
		}else{
			moneyTimeTextView.setText(vo.abateTime);	
		}			
		TextView addServiceTextView= (TextView) view
				.findViewById(R.id.addServiceTextView);
		
		StringBuilder servicesBuilder = new StringBuilder();
		// isOfferService "0" means a service exists. Only in that case does isNeedAccept choose
		// required or optional; any other value reads as none.
		if(vo.isOfferService.equals("0")){// 0-有   1-无
			servicesBuilder.append("有");
			if(vo.isNeedAccept.equals("0")){// 0-必选  1-可选
				servicesBuilder.append("（必选）");
			}else{
				servicesBuilder.append("（可选）");
			}
		}else{
			servicesBuilder.append("无");
		}
		addServiceTextView.setText(servicesBuilder);
		
		TextView giftTextView = (TextView) view
		.findViewById(R.id.giftTextView);
		// Null, empty, the literal text "null" and "0" all count as no gift. Any other value shows
		// that a gift exists.
		if(vo.other == null || vo.other.equals("") || vo.other.equals("null") || vo.other.equals("0")){
			giftTextView.setText("无");
		}else{
			giftTextView.setText("有");
		}
		
		TextView flagXiangKouTextView = (TextView) view
				.findViewById(R.id.flagXiangKouTextView);
		TextView flagZongHeTextView = (TextView) view
				.findViewById(R.id.flagZongHeTextView);
		TextView flag4STextView = (TextView) view
				.findViewById(R.id.flag4STextView);
		TextView flagAuthTextView = (TextView) view
				.findViewById(R.id.flagAuthTextView);
		// Each branch sets all four badges, so recycled rows stay consistent. For a null or
		// unknown type, the 4S badge becomes INVISIBLE and keeps its space, while the other three
		// are GONE.
		if (vo.dealerType != null && vo.dealerType.equals("0")) {
			flag4STextView.setVisibility(View.VISIBLE);
			flagAuthTextView.setVisibility(View.VISIBLE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.GONE);
		} else if (vo.dealerType != null && vo.dealerType.equals("1")) {
			flag4STextView.setVisibility(View.GONE);
			flagAuthTextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.VISIBLE);
			flagZongHeTextView.setVisibility(View.GONE);
		} else if (vo.dealerType != null && vo.dealerType.equals("2")) {
			flag4STextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagAuthTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.VISIBLE);
		} else {
			flag4STextView.setVisibility(View.INVISIBLE);
			flagAuthTextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.GONE);
		}
		
		return view;
	}

}
