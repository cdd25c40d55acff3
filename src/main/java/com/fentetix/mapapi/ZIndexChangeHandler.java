package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers "zindex_changed" for a marker. Runs on the Looper of the thread that created it.
 */
final class ZIndexChangeHandler extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  ZIndexChangeHandler(ListenerRegistry paramListenerRegistry, MarkerListener paramMarkerListener)
  {
    this.registry = paramListenerRegistry;
    this.marker = paramMarkerListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // The message payload is ignored, so an empty point string is harmless here.
    this.marker.onZIndexChange();
  }
}
