package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers the marker "mouseup" event. Runs on the Looper of the thread that created it.
 */
final class TouchUpHandler extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  TouchUpHandler(ListenerRegistry paramListenerRegistry, MarkerListener paramMarkerListener)
  {
    this.registry = paramListenerRegistry;
    this.marker = paramMarkerListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // The message payload is ignored, so an empty point string is harmless here.
    this.marker.onTouchUp();
  }
}
