/*
 * Binds each Card in the supplied list to a row view, showing its name, style and price, plus a
 * remaining-days label and a tag whose background and visibility depend on the card's remaining
 * days and quote type. The list is held by reference, so changes made to it elsewhere show up the
 * next time the list widget asks the adapter for rows.
 */
package com.sohu.auto.buyauto.modules.cards.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Card;

import java.util.ArrayList;

public final class CardListAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<Card> cards;

	public CardListAdapter(Context context, ArrayList<Card> cards)
	{
		this.context = context;
		this.cards = cards;
	}

	@Override
	public int getCount()
	{

		return cards.size();
	}

	@Override
	public Object getItem(int position)
	{

		return cards.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Card card = cards.get(position);
		// A row is inflated only when no recycled view is offered, and a recycled row still shows
		// its old values, so every field below is set on every call.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.adapter_store_item, null);
		}
		TextView carName = (TextView) convertView.findViewById(R.id.carTypeName);
		TextView remainDay = (TextView) convertView.findViewById(R.id.remainDay);
		TextView carStyleName = (TextView) convertView.findViewById(R.id.carStyleName);
		TextView price = (TextView) convertView.findViewById(R.id.price);
		TextView tag = (TextView) convertView.findViewById(R.id.tag);
		// The brand is put in front only when the type name does not already contain it: brand
		// "Ab" with type "Ab 3" shows "Ab 3", while type "C7" shows "AbC7".
		if (!card.carTypeName.contains(card.brandName))
		{
			carName.setText(card.brandName + card.carTypeName);
		}
		else
		{
			carName.setText(card.carTypeName);
		}
		carStyleName.setText(card.carStyleName);
		price.setText(card.price);
		try
		{
			// Visibility is reset first because a recycled row may have been hidden by an earlier
			// card whose value could not be parsed.
			remainDay.setVisibility(View.VISIBLE);
			// Zero or a negative number shows the expired text with the overdue tag background;
			// for example, "5" shows the remaining 5 days with the number highlighted.
			if (Integer.valueOf(card.remainDays) <= 0)
			{
				remainDay.setText("已过期");
				tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bargain_tag_overdue));
			}
			else
			{
				remainDay.setText(Html.fromHtml("<font color='#333333'>剩余 </font><font color='#EC6C00'>" + card.remainDays + "</font><font color='#333333'> 天</font>"));
				tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bargain_tag));
			}
		}
		catch (NumberFormatException e)
		{
			// Non-numeric remainDays hides the label and leaves the tag background as it was on
			// the recycled row.
			remainDay.setVisibility(View.GONE);
			e.printStackTrace();
		}
		try
		{
			// The tag is shown only when quoteType parses to 2; any other number, or unparsable
			// text, hides it.
			if (Integer.valueOf(card.quoteType) == 2)
			{
				tag.setVisibility(View.VISIBLE);
			}
			else
			{
				tag.setVisibility(View.GONE);
			}
		}
		catch (NumberFormatException e)
		{
			tag.setVisibility(View.GONE);
			e.printStackTrace();
		}
		return convertView;
	}
}
