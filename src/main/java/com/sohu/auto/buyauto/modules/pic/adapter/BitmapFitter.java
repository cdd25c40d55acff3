package com.sohu.auto.buyauto.modules.pic.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.sohu.auto.buyauto.task.BitmapReadyListener;

/**
 * Receives loaded thumbnails and puts a copy cut to exactly the adapter's thumbnail size into the
 * view.
 */
final class BitmapFitter implements BitmapReadyListener
{
  final PicThumbAdapter adapter;

  BitmapFitter( final PicThumbAdapter adapter0 )
  {
    super();
    this.adapter = adapter0;
  }

  // Scales the bitmap to cover the thumbnail size and crops its center.
  @Override
  public final void onBitmapReady( final ImageView imageView0, final Bitmap bitmap0 )
  {
    final int targetWidth = this.adapter.thumbWidth;
    final int targetHeight = this.adapter.thumbHeight;
    Bitmap bitmap;
    // A null bitmap clears the image view.
    if ( bitmap0 == null )
    {
      bitmap = null;
    }
    else
    {
      float scale;
      if ( bitmap0.getWidth() < bitmap0.getHeight() )
      {
        scale = targetWidth / ( ( float ) bitmap0.getWidth() );
      }
      else
      {
        scale = targetHeight / ( ( float ) bitmap0.getHeight() );
      }
      Matrix matrix = new Matrix();
      matrix.setScale( scale, scale );
      bitmap0.getWidth();
      bitmap0.getHeight();
      final float srcWidth = bitmap0.getWidth();
      final float srcHeight = bitmap0.getHeight();
      // If the source is wider than the target, scale by height so the height fits and the width
      // overflows. E.g. target 280x170 px and source 560x280: 2.0 > 1.65, so the scale is 170/280
      // = 0.61, giving 340x170, and the crop starts at x = 30.
      if ( srcWidth / srcHeight > targetWidth / ( ( float ) targetHeight ) )
      {
        final float fitScale = targetHeight / srcHeight;
        // Scales from 0.9 to 1.0 skip the resize; the source side is then between 1 and about 1.11
        // times the target, so it is still large enough to crop.
        if ( !( fitScale < 0.9f ) && !( fitScale > 1.0f ) )
        {
          matrix = null;
        }
        else
        {
          matrix.setScale( fitScale, fitScale );
        }
      }
      else
      {
        final float fitScale = targetWidth / srcWidth;
        if ( !( fitScale < 0.9f ) && !( fitScale > 1.0f ) )
        {
          matrix = null;
        }
        else
        {
          matrix.setScale( fitScale, fitScale );
        }
      }

      final Bitmap bitmap1;
      if ( matrix != null )
      {
        bitmap1 = Bitmap.createBitmap(
                                       bitmap0,
                                       0,
                                       0,
                                       bitmap0.getWidth(),
                                       bitmap0.getHeight(),
                                       matrix,
                                       true );
      }
      else
      {
        bitmap1 = bitmap0;
      }
      // Half the overflow on each side centres the crop; Math.max keeps the offsets non-negative.
      final int dw = Math.max( 0, bitmap1.getWidth() - targetWidth );
      final int dh = Math.max( 0, bitmap1.getHeight() - targetHeight );
      bitmap = Bitmap.createBitmap(
                                    bitmap1,
                                    dw / 2,
                                    dh / 2,
                                    targetWidth,
                                    targetHeight );

      // The scaled intermediate is recycled only when it is neither the result nor the caller's
      // bitmap, since createBitmap can return its source unchanged.
      if ( bitmap != bitmap1 && bitmap1 != bitmap0 )
      {
        bitmap1.recycle();
      }
    }
    imageView0.setImageBitmap( bitmap );
  }
}
