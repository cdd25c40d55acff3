package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.graphics.Bitmap;

/**
 * The bitmap an ImageViewTouch shows, kept so its memory can be given back when the page goes.
 */
public final class BitmapHolder
{
  Bitmap bitmap;

  public final void recycle()
  {
    if (this.bitmap != null && !this.bitmap.isRecycled())
      this.bitmap.recycle();
    this.bitmap = null;
  }
}
