package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A ViewPager of zoomable pictures: a single tap goes to the tap listener, a double tap zooms the
 * picture in or back, and a zoomed picture is dragged before the pages are.
 */
public class ImageViewPager extends ViewPager
{
  private final GestureDetector gestureDetector;

  private TapListener tapListener;

  public ImageViewPager(Context context)
  {
    this(context, null);
  }

  public ImageViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
    {
      public boolean onSingleTapConfirmed(MotionEvent event)
      {
        if (tapListener != null)
          tapListener.onImageTapped();
        return true;
      }

      public boolean onDoubleTap(MotionEvent event)
      {
        ImageViewTouch touch = getCurrentTouchView();
        if (touch != null)
          touch.zoomTo(touch.getScale() > 1.0F ? 1.0F : 2.0F, event.getX(), event.getY());
        return true;
      }
    });
  }

  public void setOnImageTapListener(TapListener listener)
  {
    this.tapListener = listener;
  }

  ImageViewTouch getCurrentTouchView()
  {
    if (!(getAdapter() instanceof GalleryPagerAdapter))
      return null;
    return ((GalleryPagerAdapter)getAdapter()).touchViews.get(getCurrentItem());
  }

  protected boolean canScrollPage(int dx)
  {
    ImageViewTouch touch = getCurrentTouchView();
    return touch == null || !touch.canScroll(dx);
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    this.gestureDetector.onTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }

  /** Gives back the bitmaps of the pages still held. */
  public void release()
  {
    if (!(getAdapter() instanceof GalleryPagerAdapter))
      return;
    for (ImageViewTouch touch : ((GalleryPagerAdapter)getAdapter()).touchViews.values())
    {
      touch.bitmapHolder.recycle();
      touch.clear();
    }
  }
}
