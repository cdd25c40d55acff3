package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers "position_changed" for a marker. Runs on the Looper of the thread that created it.
 */
final class PositionChangeHandler extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  PositionChangeHandler(ListenerRegistry paramListenerRegistry, MarkerListener paramMarkerListener)
  {
    this.registry = paramListenerRegistry;
    this.marker = paramMarkerListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // The message payload is ignored, so an empty point string is harmless here.
    this.marker.onPositionChange();
  }
}
