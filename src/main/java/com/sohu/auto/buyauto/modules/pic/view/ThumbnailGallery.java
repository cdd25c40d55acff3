/*
 * Gallery subclass whose three constructors and its onKeyDown, onSingleTapUp and setSelection
 * overrides each pass straight through to Gallery, giving layouts their own class with unchanged
 * behavior.
 */
package com.sohu.auto.buyauto.modules.pic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ThumbnailGallery extends Gallery
{
  public ThumbnailGallery( Context context )
  {
    super( context );
  }

  public ThumbnailGallery( Context context, AttributeSet attrs )
  {
    super( context, attrs );
  }

  public ThumbnailGallery( final Context context, final AttributeSet attrs, final int defStyle )
  {
    super( context, attrs, defStyle );
  }

  @Override
  public boolean onKeyDown( final int keyCode, final KeyEvent event )
  {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onSingleTapUp( final MotionEvent event )
  {
    return super.onSingleTapUp(event);
  }

  @Override
  public void setSelection( final int position, final boolean animation)
  {
    super.setSelection( position, animation );
  }

}
