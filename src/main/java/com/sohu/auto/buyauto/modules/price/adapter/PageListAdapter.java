/*
 * Lists sub-pages for choosing a page. The row at the selected index is marked with a radio
 * button, and each row is labelled with its page number and title.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.SubPage;

import java.util.ArrayList;

public final class PageListAdapter extends BaseAdapter {

	public PageListAdapter(Context context, ArrayList<SubPage> pages, int selectedIndex) {
		this.context = context;
		// Fixed at construction; no setter exists, so marking another page needs a new adapter.
		this.selectedIndex = selectedIndex;
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object getItem(int i) {
		return pages.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// Recycled rows are rebound in full below, so reuse leaves no stale text or mark.
		if (view == null)
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_page_list, null);
		// The label uses page.index, not the row position, e.g. an index of 3 becomes "第3页".
		SubPage page = pages.get(i);
		RadioButton radiobutton = (RadioButton) view
				.findViewById(R.id.radioButton);
		// Both branches set it, so recycled rows lose a stale mark.
		if (i == selectedIndex)
			radiobutton.setVisibility(View.VISIBLE);
		else
			radiobutton.setVisibility(View.INVISIBLE);
		((TextView) view.findViewById(R.id.pageNumTextView))
				.setText((new StringBuilder("第")).append(page.index).append("页")
						.toString());
		((TextView) view.findViewById(R.id.descTextView))
				.setText(page.title);
		return view;
	}

	private Context context;
	private ArrayList<SubPage> pages;
	private int selectedIndex;
}
