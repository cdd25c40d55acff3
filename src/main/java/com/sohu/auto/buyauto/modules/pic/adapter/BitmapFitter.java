/*
 * Turns a loaded bitmap into a thumbnail of exactly the owning PicThumbAdapter's thumbWidth by
 * thumbHeight and puts it in the target ImageView. The source is scaled along the side that needs
 * it, so that the other side overflows. A centered window of the target size is then cut out. Any
 * intermediate copy is recycled once the crop exists.
 */
package com.sohu.auto.buyauto.modules.pic.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.sohu.auto.buyauto.task.BitmapReadyListener;

final class BitmapFitter implements BitmapReadyListener
{
  final PicThumbAdapter adapter;

  BitmapFitter( final PicThumbAdapter adapter )
  {
    super();
    this.adapter = adapter;
  }

  // Scales the bitmap to cover the thumbnail size and crops its center.
  @Override
  public final void onBitmapReady( final ImageView imageView, final Bitmap source )
  {
    final int targetWidth = this.adapter.thumbWidth;
    final int targetHeight = this.adapter.thumbHeight;
    Bitmap bitmap;
    if ( source == null )
    {
      bitmap = null;
    }
    else
    {
      float scale;
      if ( source.getWidth() < source.getHeight() )
      {
        scale = targetWidth / ( ( float ) source.getWidth() );
      }
      else
      {
        scale = targetHeight / ( ( float ) source.getHeight() );
      }
      Matrix matrix = new Matrix();
      matrix.setScale( scale, scale );
      final float srcWidth = source.getWidth();
      final float srcHeight = source.getHeight();
      // A source wider than the target's aspect is fitted by height so its width overflows;
      // otherwise it is fitted by width. E.g. target 280x170 and source 600x300: 2.0 > 1.65, so
      // fitScale is 170/300 ≈ 0.57 and the scaled bitmap is 340x170.
      if ( srcWidth / srcHeight > targetWidth / ( ( float ) targetHeight ) )
      {
        final float fitScale = targetHeight / srcHeight;
        // A fit scale between 0.9 and 1.0 inclusive drops the matrix, so the source is cropped at
        // its own size and no scaled copy is made.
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

      final Bitmap scaled;
      if ( matrix != null )
      {
        scaled = Bitmap.createBitmap(
                                       source,
                                       0,
                                       0,
                                       source.getWidth(),
                                       source.getHeight(),
                                       matrix,
                                       true );
      }
      else
      {
        scaled = source;
      }
      // Half the overflow on each axis centers the crop; in the example above dw is 60, so the
      // window starts at x 30.
      final int dw = Math.max( 0, scaled.getWidth() - targetWidth );
      final int dh = Math.max( 0, scaled.getHeight() - targetHeight );
      bitmap = Bitmap.createBitmap(
                                    scaled,
                                    dw / 2,
                                    dh / 2,
                                    targetWidth,
                                    targetHeight );

      // createBitmap can hand back its input unchanged, so the intermediate is recycled only when
      // it is neither the result nor the caller's source.
      if ( bitmap != scaled && scaled != source )
      {
        scaled.recycle();
      }
    }
    // A null source clears the image view.
    imageView.setImageBitmap( bitmap );
  }
}
