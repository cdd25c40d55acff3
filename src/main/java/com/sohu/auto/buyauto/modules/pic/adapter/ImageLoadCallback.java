/*
 * Receives the bitmap for one page of PicPagerAdapter and gives it to that page's ImageViewTouch;
 * instantiateItem creates one per page.
 */
package com.sohu.auto.buyauto.modules.pic.adapter;

import android.graphics.Bitmap;

import com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image.ImageViewTouch;
import com.sohu.auto.buyauto.task.BitmapLoadedListener;

final class ImageLoadCallback implements BitmapLoadedListener
{

  final PicPagerAdapter adapter;

  private final ImageViewTouch touch;

  ImageLoadCallback( final PicPagerAdapter adapter, final ImageViewTouch touch )
  {
    super();
    this.adapter = adapter;
    this.touch = touch;
  }

  @Override
  public final void onBitmapLoaded( final Bitmap bitmap )
  {
    // Null or already recycled bitmaps are dropped, so the page keeps what it shows.
    if ( bitmap != null && !bitmap.isRecycled() )
    {
      this.touch.setBitmap( bitmap );
    }
  }
}
