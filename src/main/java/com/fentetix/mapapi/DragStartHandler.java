package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers the marker drag-start event. Runs on the Looper of the thread that created it.
 */
final class DragStartHandler extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  DragStartHandler(ListenerRegistry registry, MarkerListener marker)
  {
    this.registry = registry;
    this.marker = marker;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // obj must be non-null since toString is called on it.
    this.marker.onDragStart(GeoPoint.parse(msg.obj.toString()));
  }
}
