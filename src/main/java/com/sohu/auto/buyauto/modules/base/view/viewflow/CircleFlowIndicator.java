/*
 * Draws one ring per page, filling the one at the current position; onSwitched stores position and
 * page count and triggers a redraw.
 */
package com.sohu.auto.buyauto.modules.base.view.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of circles, one per page of a ViewFlow, the current page's filled. Listening to the
 * flow's switches moves the filled circle.
 */
public class CircleFlowIndicator extends View implements ViewSwitchListener
{
  private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final float radius;

  private int count;

  private int current;

  public CircleFlowIndicator(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // 4 dp in pixels, e.g. 8 px at density 2, so circle centres sit 24 px apart.
    this.radius = 4 * context.getResources().getDisplayMetrics().density;
    this.inactivePaint.setStyle(Paint.Style.STROKE);
    this.inactivePaint.setColor(0xFFFFFFFF);
    this.activePaint.setStyle(Paint.Style.FILL);
    this.activePaint.setColor(0xFFFFFFFF);
  }

  public void onSwitched(View view, int position, int delay)
  {
    this.current = position;
    // Page count is read from the switched view's parent; until the first switch count stays 0 and
    // nothing is drawn.
    this.count = ((ViewGroup)view.getParent()).getChildCount();
    invalidate();
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    float step = this.radius * 3;
    // Centres count slots of width step and puts each circle mid-slot: width 300, count 5, step 24
    // gives centres 102, 126, 150, 174, 198.
    float left = (getWidth() - step * this.count) / 2 + step / 2;
    for (int i = 0; i < this.count; i++)
      canvas.drawCircle(left + i * step, getHeight() / 2f, this.radius, i == this.current ? this.activePaint : this.inactivePaint);
  }
}
