/*
 * Handler that calls the marker listener's onTouchDown for every message, ignoring its contents;
 * the registry binds it to the mousedown event.
 */
package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

final class TouchDownHandler extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  TouchDownHandler(ListenerRegistry registry, MarkerListener marker)
  {
    this.registry = registry;
    this.marker = marker;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    this.marker.onTouchDown();
  }
}
