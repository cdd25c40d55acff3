/*
 * An image view that paints a solid rectangle behind its image, rising from the bottom edge, with
 * the height set by progress from 0 (empty) to 1 (full).
 */
package com.sohu.auto.buyauto.modules.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {

	private Paint paint;
	private int color = 0xfff1dace;

	private float progress = 0;

	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		color = 0xfff1dace;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(color);
		float left = 0;
		float top = fillOffset(progress);
		float right = getWidth();
		float bottom = getHeight();
		canvas.drawRect(left, top, right, bottom, paint);
		// The image is drawn after the rectangle, so it sits on top of the fill.
		super.onDraw(canvas);
	}

	/**
	 * With progress 0.25 and height 200, this returns 0.75 × 200 = 150, so the rect spans y 150 to
	 * 200 (the bottom quarter); at progress 0 it returns the full height and the rect is empty.
	 */
	private float fillOffset(float f) {
		f = 1 - f;
		return f * getHeight();
	}
}
