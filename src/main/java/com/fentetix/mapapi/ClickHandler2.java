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

  ClickHandler2(ListenerRegistry registry, MarkerListener marker)
  {
    this.registry = registry;
    this.marker = marker;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // obj must be non-null since toString is called on it.
    this.marker.onClick(GeoPoint.parse(msg.obj.toString()));
  }
}
