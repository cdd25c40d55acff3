/*
 * Horizontal scroll view whose only child is a vertical, centered LinearLayout container. When
 * this view is set as an item's click listener, the click is reported to an
 * AdapterView.OnItemClickListener, with the item's tag used as its position.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CustomHorizontalScrollView extends HorizontalScrollView implements
		View.OnClickListener {

	private int columns = 1;
	private LinearLayout container;
	private int spacing;
	private AdapterView.OnItemClickListener itemClickListener;
	private Context context;

	public CustomHorizontalScrollView(Context context) {
		super(context);
		initView(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		spacing = 20;
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		container.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// A HorizontalScrollView accepts only one direct child, so items belong inside container.
		addView(container);

	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must carry an Integer tag; a missing tag throws NullPointerException
		// when unboxed.
		int index = (Integer) v.getTag();
		if (itemClickListener != null) {
			// The tag is reported as both position and id, with a null AdapterView and container
			// as the clicked view.
			itemClickListener.onItemClick(null, container, index, index);
		}
	}

	/**
	 * The empty override skips View's scrollbar setup from the styled attributes.
	 */
	@Override
	protected void initializeScrollbars(TypedArray a) {
	}
}
