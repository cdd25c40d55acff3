package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers the marker click event. Runs on the Looper of the thread that created it.
 */
final class ClickHandler2 extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  ClickHandler2(ListenerRegistry paramListenerRegistry, MarkerListener paramMarkerListener)
  {
    this.registry = paramListenerRegistry;
    this.marker = paramMarkerListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // obj must be non-null since toString is called on it.
    this.marker.onClick(GeoPoint.parse(paramMessage.obj.toString()));
  }
}
