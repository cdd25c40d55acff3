package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers marker drag events. Runs on the Looper of the thread that created it.
 */
final class DragHandler extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  DragHandler(ListenerRegistry registry, MarkerListener marker)
  {
    this.registry = registry;
    this.marker = marker;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // obj must be non-null since toString is called on it.
    this.marker.onDrag(GeoPoint.parse(msg.obj.toString()));
  }
}
