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

  DragHandler(ListenerRegistry paramListenerRegistry, MarkerListener paramMarkerListener)
  {
    this.registry = paramListenerRegistry;
    this.marker = paramMarkerListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // obj must be non-null since toString is called on it.
    this.marker.onDrag(GeoPoint.parse(paramMessage.obj.toString()));
  }
}
