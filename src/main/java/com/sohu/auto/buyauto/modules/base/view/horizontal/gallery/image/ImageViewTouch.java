/*
 * A zoomable picture view. What is drawn is baseMatrix, the fit-and-centre transform rebuilt by
 * fitToView, followed by suppMatrix, the user's zoom and pan. zoomTo and panBy change only
 * suppMatrix and then call apply, which corrects its translation and installs the combined matrix.
 * Every touch goes first to the two-finger detector for pinching; a single finger pans, but only
 * while scale is above 1. ImageViewPager calls canScroll to decide whether a horizontal drag moves
 * this picture or turns the page.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture fitted into the view, zoomed by pinching (up to 3 times) and moved by dragging while
 * zoomed; it never leaves a gap at an edge it could fill.
 */
public class ImageViewTouch extends ImageView
{
  /**
   * Upper bound that zoomTo clamps to; the lower bound is 1, the fitted size.
   */
  static final float MAX_SCALE = 3.0F;

  /**
   * Holds whatever bitmap setBitmap was given, so ImageViewPager.release can recycle it.
   */
  public final BitmapHolder bitmapHolder = new BitmapHolder();

  private final Matrix baseMatrix = new Matrix();

  private final Matrix suppMatrix = new Matrix();

  /**
   * Scratch matrix for baseMatrix then suppMatrix, rebuilt by both getBitmapRect and apply.
   */
  private final Matrix displayMatrix = new Matrix();

  private final TwoFingerGestureDetector scaleDetector;

  /**
   * Zoom held in suppMatrix relative to the fitted picture; it is reset together with suppMatrix
   * so the two stay in step.
   */
  private float scale = 1.0F;

  /**
   * lastX and lastY are the single finger's previous position; each move pans by the difference
   * from them.
   */
  private float lastX;

  private float lastY;

  public ImageViewTouch(Context context)
  {
    this(context, null);
  }

  public ImageViewTouch(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // MATRIX scale type makes the view draw with the matrix that apply installs.
    setScaleType(ScaleType.MATRIX);
    this.scaleDetector = new TwoFingerGestureDetector(context, new SimpleScaleListener()
    {
      public boolean onScale(TwoFingerGestureDetector detector, float focusX, float focusY)
      {
        // The detector's factor is per event, so it multiplies the current scale: at scale 2, a
        // factor of 1.1 asks for 2.2.
        zoomTo(scale * detector.getScaleFactor(), focusX, focusY);
        return true;
      }
    });
  }

  public void setBitmap(Bitmap bitmap)
  {
    this.bitmapHolder.bitmap = bitmap;
    setImageBitmap(bitmap);
    this.scale = 1.0F;
    // suppMatrix is cleared before fitToView so that apply measures the new picture by the base
    // transform alone.
    this.suppMatrix.reset();
    fitToView();
  }

  /** Shows nothing and forgets the zoom. */
  public void clear()
  {
    setImageBitmap(null);
    this.scale = 1.0F;
    this.suppMatrix.reset();
    this.baseMatrix.reset();
    setImageMatrix(this.baseMatrix);
  }

  public float getScale()
  {
    return this.scale;
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // Refits only when the size changed, such as after a rotation; the user's zoom in suppMatrix
    // is kept.
    if (changed)
      fitToView();
  }

  // The picture scaled to fit the view and centred.
  private void fitToView()
  {
    Drawable drawable = getDrawable();
    this.baseMatrix.reset();
    // Without a drawable, a laid-out size or intrinsic dimensions, baseMatrix stays identity,
    // which avoids dividing by zero.
    if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
    {
      float w = drawable.getIntrinsicWidth();
      float h = drawable.getIntrinsicHeight();
      // Example: a 1080x1920 view and a 2000x1000 bitmap give fit = min(0.54, 1.92) = 0.54, so the
      // picture is 1080x540 and is moved down by (1920 - 540) / 2 = 690.
      float fit = Math.min(getWidth() / w, getHeight() / h);
      this.baseMatrix.postScale(fit, fit);
      this.baseMatrix.postTranslate((getWidth() - w * fit) / 2, (getHeight() - h * fit) / 2);
    }
    apply();
  }

  /** Zooms to the scale (1 is fitted), keeping the point under the focus in place. */
  public void zoomTo(float newScale, float focusX, float focusY)
  {
    newScale = Math.max(1.0F, Math.min(MAX_SCALE, newScale));
    // Scaling is relative to suppMatrix's current zoom: at 2.5, a request for 4 is clamped to 3,
    // so the delta is 1.2. Post-scaling about the focus keeps that screen point fixed.
    float delta = newScale / this.scale;
    this.scale = newScale;
    this.suppMatrix.postScale(delta, delta, focusX, focusY);
    apply();
  }

  public void panBy(float dx, float dy)
  {
    this.suppMatrix.postTranslate(dx, dy);
    apply();
  }

  /** Whether the zoomed picture has more to show in the direction of a drag of dx (positive: towards its right). */
  public boolean canScroll(int dx)
  {
    RectF rect = getBitmapRect();
    if (this.scale <= 1.0F || rect == null)
      return false;
    // The half-pixel margin absorbs float rounding, so a picture exactly touching the edge does
    // not count as scrollable.
    return dx > 0 ? rect.right > getWidth() + 0.5F : rect.left < -0.5F;
  }

  private RectF getBitmapRect()
  {
    Drawable drawable = getDrawable();
    if (drawable == null)
      return null;
    this.displayMatrix.set(this.baseMatrix);
    this.displayMatrix.postConcat(this.suppMatrix);
    RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    this.displayMatrix.mapRect(rect);
    return rect;
  }

  // Keeps the picture centred where it is smaller than the view and against the edges where larger.
  private void apply()
  {
    RectF rect = getBitmapRect();
    if (rect != null)
    {
      float dx = 0;
      float dy = 0;
      // Example for a 1080-wide view: a 800-wide rect at left 100 gets dx = 140 - 100 = 40, which
      // centres it; a 2000-wide rect at left 50 gets dx = -50, which closes the gap on the left.
      if (rect.width() <= getWidth())
        dx = (getWidth() - rect.width()) / 2 - rect.left;
      else if (rect.left > 0)
        dx = -rect.left;
      else if (rect.right < getWidth())
        dx = getWidth() - rect.right;
      if (rect.height() <= getHeight())
        dy = (getHeight() - rect.height()) / 2 - rect.top;
      else if (rect.top > 0)
        dy = -rect.top;
      else if (rect.bottom < getHeight())
        dy = getHeight() - rect.bottom;
      // The correction is folded into suppMatrix, so later zooms and pans start from the corrected
      // position.
      this.suppMatrix.postTranslate(dx, dy);
    }
    this.displayMatrix.set(this.baseMatrix);
    this.displayMatrix.postConcat(this.suppMatrix);
    setImageMatrix(this.displayMatrix);
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    this.scaleDetector.onTouchEvent(event);
    // When one of two fingers lifts, the finger that stays becomes the pan anchor; otherwise the
    // next move would jump by the distance between the fingers. If the lifting pointer is index 0,
    // the remaining one is index 1.
    if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2)
    {
      int index = event.getActionIndex() == 0 ? 1 : 0;
      this.lastX = event.getX(index);
      this.lastY = event.getY(index);
    }
    if (!this.scaleDetector.isInProgress() && event.getPointerCount() == 1)
    {
      switch (event.getAction())
      {
      case MotionEvent.ACTION_DOWN:
        this.lastX = event.getX();
        this.lastY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // At fitted scale nothing pans, but the anchor still follows the finger so a later zoom
        // does not cause a jump.
        if (this.scale > 1.0F)
          panBy(event.getX() - this.lastX, event.getY() - this.lastY);
        this.lastX = event.getX();
        this.lastY = event.getY();
        break;
      }
    }
    // Consuming every event keeps the rest of the gesture coming to this view.
    return true;
  }
}
