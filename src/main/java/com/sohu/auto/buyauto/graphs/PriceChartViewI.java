/*
 * Draws a three-row area chart of price points above a band for x labels. onDraw computes row
 * height, side insets and xStep, maps each price to pixel coordinates in pointCoords, then calls
 * drawGrid, drawCurve and drawLabels, which read those fields and so only work after it. The
 * highest price sits one row from the top and the lowest 2.5 rows down.
 */
package com.sohu.auto.buyauto.graphs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.entitys.PricePoint;

import java.util.ArrayList;

public class PriceChartViewI extends View {

	/**
	 * Layout values rebuilt on each onDraw and shared with the draw helpers.
	 */
	private float leftOffset, rightOffset;
	private int textSize, padding;
	private float yUnit, labelY, baseY;
	private float xStep, maxValue;
	private int pointWidth;
	private final int chartRows = 3;
	private float[][] pointCoords;
	private Bitmap pointBitmap;
	/**
	 * drawLabels reuses this paint, including the centre alignment onDraw sets.
	 */
	private Paint paint;
	public PriceChartViewI(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Text size and padding are converted from dip to pixels, as in each constructor.
		textSize = ToastUtil.dipToPx(getContext(), 12);
		padding = ToastUtil.dipToPx(getContext(), 3);
	}

	public PriceChartViewI(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = ToastUtil.dipToPx(getContext(), 12);
		padding = ToastUtil.dipToPx(getContext(), 3);
	}

	public PriceChartViewI(Context context) {
		super(context);
		textSize = ToastUtil.dipToPx(getContext(), 12);
		padding = ToastUtil.dipToPx(getContext(), 3);
	}

	private ArrayList<PricePoint> pricePoints;

	public final void setPricePoints(ArrayList<PricePoint> data) {
		pricePoints = data;
		this.invalidate();
	}

	private float yScale;

	private void drawGrid(Canvas canvas) {
		// Gradients for the chart background.
		Paint paint = new Paint();
		// Repeating every yUnit pixels, the gradient shades each row from white at its top to
		// light grey.
		paint.setShader(new LinearGradient(0, 0, 0, yUnit, new int[] { 0xffffffff, 0xfffafafa }, null,
				Shader.TileMode.REPEAT));
		canvas.drawRect(leftOffset, 0, getWidth() - rightOffset, yUnit * chartRows, paint);

		paint = new Paint();
		paint.setColor(0xffe8e8e8);
		for (int i = 0; i < chartRows + 1; ++i) {
			canvas.drawLine(leftOffset, i * yUnit, getWidth() - rightOffset, i * yUnit, paint);
		}

		// size() + 1 vertical lines; with one point xStep spans the whole plot, so the two lines
		// bound it.
		for (int i = 0; i < pricePoints.size() + 1; ++i) {
			canvas.drawLine(i * xStep + leftOffset, 0, i * xStep + leftOffset, yUnit * chartRows, paint);
		}
	}

	private void drawCurve(Canvas canvas) {
		Path path = new Path();
		// Starting and ending on the bottom edge closes the curve into an area that can be filled.
		path.moveTo(leftOffset, yUnit * chartRows);
		for (int i = 0; i < pointCoords.length; ++i) {
			path.lineTo(pointCoords[i][0], pointCoords[i][1]);
		}
		path.lineTo(leftOffset + (pointCoords.length - 1) * xStep, yUnit * chartRows);
		path.close();
		Paint paint = new Paint();
		// Fill fades over the top two rows and clamps to the lighter colour below.
		paint.setShader(new LinearGradient(0, 0, 0, yUnit * 2, new int[] { 0x55eb6800, 0x11eb6800 }, null,
				Shader.TileMode.CLAMP));
		canvas.drawPath(path, paint);

		paint = new Paint();
		paint.setColor(0xffec6a00);
		for (int i = 0; i < pointCoords.length - 1; ++i) {
			canvas.drawLine(pointCoords[i][0], pointCoords[i][1], pointCoords[i + 1][0], pointCoords[i + 1][1], paint);
		}
		for (int i = 0; i < pointCoords.length; ++i) {
			// Markers come after the segments so they cover the line ends, centred on each point.
			canvas.drawBitmap(pointBitmap, pointCoords[i][0] - pointWidth / 2, pointCoords[i][1] - pointWidth / 2, null);
		}
	}

	private void drawLabels(Canvas canvas) {
		paint.setColor(0xffec6d00);
		
		for (int i = 0; i < pointCoords.length; ++i) {
			canvas.drawText(pricePoints.get(i).valuey, pointCoords[i][0], pointCoords[i][1] - pointWidth / 2 - padding,
					paint);
		}
		paint.setColor(0xff959595);
		for (int i = 0; i < pointCoords.length; ++i) {
			canvas.drawText(pricePoints.get(i).valuex, pointCoords[i][0], getHeight() - padding, paint);
		}
	}

	private float getMaxValue() {
		float mValue = 0, mlow = 0;
		for (int i = 0; i < pricePoints.size(); i++) {
			PricePoint pp = pricePoints.get(i);
			// Zero doubles as unset: while a running value is 0 the current price seeds it.
			if (mValue == 0) {
				mValue = Float.parseFloat(pp.valuey);
			}
			if (mlow == 0) {
				mlow = Float.parseFloat(pp.valuey);
			}
			if (Float.parseFloat(pp.valuey) > mValue) {
				mValue = Float.parseFloat(pp.valuey);
			}
			if (Float.parseFloat(pp.valuey) < mlow) {
				mlow = Float.parseFloat(pp.valuey);
			}
		}
		return mValue;
	}

	private float valueRange() {
		float mValue = 0, mlow = 0;
		for (int i = 0; i < pricePoints.size(); i++) {
			PricePoint pp = pricePoints.get(i);
			if (mValue == 0) {
				mValue = Float.parseFloat(pp.valuey);
			}
			if (mlow == 0) {
				mlow = Float.parseFloat(pp.valuey);
			}
			if (Float.parseFloat(pp.valuey) > mValue) {
				mValue = Float.parseFloat(pp.valuey);
			}
			if (Float.parseFloat(pp.valuey) < mlow) {
				mlow = Float.parseFloat(pp.valuey);
			}
		}
		// Highest minus lowest price; 0 means all prices are equal.
		return mValue - mlow;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pricePoints != null) {
			canvas.save();

			paint = new Paint();
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);

			PricePoint first = pricePoints.get(0);
			PricePoint last = pricePoints.get(pricePoints.size() - 1);

			pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.price_chart_point);
			pointWidth = pointBitmap.getWidth();

			// Integer division: height 301, textSize 36 and padding 9 give yUnit 256 / 3 = 85.
			yUnit = (getHeight() - textSize - padding) / chartRows;
			// Half of the wider first or last text, so centred labels at the ends stay inside the
			// view.
			leftOffset = Math.max(paint.measureText(first.valuex), paint.measureText(first.valuey)) / 2;
			rightOffset = Math.max(paint.measureText(last.valuex), paint.measureText(last.valuey)) / 2;
			// Divides by size() - 1, or by 1 for a single point.
			xStep = (getWidth() - leftOffset - rightOffset) / Math.max(pricePoints.size() - 1, 1);

			maxValue = getMaxValue();

			labelY = yUnit * (chartRows - 0.5f);
			baseY = yUnit;
			pointCoords = new float[pricePoints.size()][2];
			if (valueRange() == 0) {
				// all prices equal: draw a flat line
				for (int i = 0; i < pricePoints.size(); ++i) {
					pointCoords[i][0] = leftOffset + i * xStep;
					// 1.5 rows is midway between the highest (1 row) and lowest (2.5 rows)
					// positions.
					pointCoords[i][1] = yUnit * 1.5f;
				}
			} else {
				// Example: prices 100 to 130, yUnit 85: yScale = 127.5 / 30 = 4.25, so 115 lands
				// at 85 + 15 * 4.25 = 148.75.
				yScale = yUnit * 1.5f / valueRange();
				for (int i = 0; i < pricePoints.size(); ++i) {
					PricePoint point = pricePoints.get(i);
					pointCoords[i][0] = leftOffset + i * xStep;
					pointCoords[i][1] = baseY + (getMaxValue() - Float.parseFloat(point.valuey)) * yScale;
				}
			}

			drawGrid(canvas);
			drawCurve(canvas);
			drawLabels(canvas);
			
			canvas.restore();
		}
	}
}
