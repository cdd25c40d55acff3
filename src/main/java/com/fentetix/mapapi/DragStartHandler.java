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

  DragStartHandler(ListenerRegistry paramListenerRegistry, MarkerListener paramMarkerListener)
  {
    this.registry = paramListenerRegistry;
    this.marker = paramMarkerListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // obj must be non-null since toString is called on it.
    this.marker.onDragStart(GeoPoint.parse(paramMessage.obj.toString()));
  }
}
