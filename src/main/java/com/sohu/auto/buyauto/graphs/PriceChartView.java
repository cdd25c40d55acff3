/*
 * Draws a line chart of price points with an orange dot, its price above and a grey x label below
 * each, joined in list order. onDraw spaces points evenly from leftMargin, pins the highest price
 * at topMargin and the lowest above the label band, and scales others linearly between them. It
 * writes pointx and pointy into the PricePoint objects themselves.
 */
package com.sohu.auto.buyauto.graphs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sohu.auto.buyauto.entitys.PricePoint;

import java.util.ArrayList;

public class PriceChartView extends View {

	/**
	 * Resolved once per instance through DimenUtil and the application instance.
	 */
	private final int topMargin = DimenUtil.getDimenPixelSize(30);
	private final int labelMargin = DimenUtil.getDimenPixelSize(20);
	private final int bottomMargin = DimenUtil.getDimenPixelSize(30);
	private final int leftMargin = DimenUtil.getDimenPixelSize(35);
	private final int pointSize = DimenUtil.getDimenPixelSize(5);
	
	public PriceChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PriceChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PriceChartView(Context context) {
		super(context);
	}
	
	private ArrayList<PricePoint> pricePoints;

	/**
	 * Keeps the caller's list by reference; each onDraw writes pixel positions into its elements.
	 */
	public final void setPricePoints(ArrayList<PricePoint> data) {
		pricePoints = data;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pricePoints != null && !pricePoints.isEmpty()) {
			canvas.save();

			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
			p.setStyle(Paint.Style.FILL);
			p.setTextSize(DimenUtil.getDimenPixelSize(12));
			p.setColor(0xffe1e9db);
			
			// Integer pixel gap between points, divided by size() - 1, or by 1 for a single point.
			// Example: width 400, leftMargin 35, five points give (400 - 70) / 4 = 82.
			int xcell = (this.getWidth() - leftMargin * 2) / Math.max(pricePoints.size() - 1, 1);
			Log.d("PriceChartView", "xcell==" + xcell);
			PricePoint maxPoint = null;
			PricePoint minPoint = null;
			for (int i = 0; i < pricePoints.size(); i++) {// place points on the x axis and find the highest and lowest price
				PricePoint pp = pricePoints.get(i);				
				pp.pointx = leftMargin + (i * xcell);
				if (maxPoint == null) {
					maxPoint = pp;
				}
				if (minPoint == null) {
					minPoint = pp;
				}
				// Prices are strings parsed on each comparison; ties keep the earliest point.
				if (Float.parseFloat(pp.valuey) > Float.parseFloat(maxPoint.valuey)) {
					maxPoint = pp;
				}
				if (Float.parseFloat(pp.valuey) < Float.parseFloat(minPoint.valuey)) {
					minPoint = pp;
				}
			}
			
			maxPoint.pointy = topMargin;
			minPoint.pointy = this.getHeight() - labelMargin - bottomMargin;
			float yunit = (Float.parseFloat(maxPoint.valuey) - Float.parseFloat(minPoint.valuey)) / 30;
			float pixelCell = (float)(minPoint.pointy - maxPoint.pointy) / 30; 
			Log.d("PriceChartView", "cellValue==" + yunit + ",cellPointy==" + pixelCell);
			PricePoint ppBefore = null;
			for (int i = 0; i < pricePoints.size(); i++) {// y position is scaled upwards from the lowest price
				PricePoint pp = pricePoints.get(i);
				// All prices equal make yunit 0, so every point is instead centred between
				// topMargin and the label band.
				if (minPoint == maxPoint) {
					pp.pointy = (this.getHeight() - labelMargin - bottomMargin - topMargin) / 2 + topMargin;
				} else {
					// Example: lowest 100 at y 300, highest 130 at y 0: yunit 1, pixelCell 10, so
					// 115 lands at 300 - 15 * 10 = 150.
					pp.pointy = (int)(minPoint.pointy - ((Float.parseFloat(pp.valuey) - Float.parseFloat(minPoint.valuey)) / yunit * pixelCell));
				}
				p.setColor(Color.parseColor("#ec6c00"));
				Rect rp = new Rect();
				rp.left = (pp.pointx - pointSize / 2);
				rp.top = (pp.pointy - pointSize / 2);
				rp.right = (rp.left + pointSize);
				rp.bottom = (rp.top + pointSize);
				RectF rpf = new RectF(rp);
				canvas.drawOval(rpf, p);
				
				String valuey = String.valueOf(pp.valuey);
				int halfValueWidth = (int)(p.measureText(valuey) / 2);
				// Price text is centred on the dot, with its baseline one dot size above the dot
				// centre.
				canvas.drawText(valuey, pp.pointx - halfValueWidth, pp.pointy - pointSize, p);
				
				p.setColor(Color.parseColor("#b4b4b4"));
				String label = pp.valuex;
				int halfLabelWidth = (int)(p.measureText(label) / 2);
				{
					int left = pp.pointx - halfLabelWidth;
					// Labels share one baseline, labelMargin above the bottom, inside the band
					// kept free by the lowest point.
					canvas.drawText(label, left, this.getHeight() - labelMargin, p);
				}
				if (ppBefore != null) {
					p.setColor(Color.parseColor("#ec6c00"));
					// Segments join each point to the one before it, so the first point gets none.
					canvas.drawLine(ppBefore.pointx, ppBefore.pointy, pp.pointx, pp.pointy, p);
				}
				
				ppBefore = pp;
			}
			
			
			canvas.restore();
		}
	}
}
