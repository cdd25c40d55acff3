package com.fentetix.mapapi;

import android.os.Handler;

final class ListenerEntry
{
  String callbackId;
  String eventName;
  String id;
  final ListenerRegistry owner;
  Handler handler;

  /**
   * The id is the map id, "_" and the registry counter, which then advances. For example, map "m1"
   * with counter 3 gives "m1_3" and leaves 4.
   */
  public ListenerEntry(ListenerRegistry paramListenerRegistry, String paramString1, String paramEventType, Handler paramHandler)
  {
    this.owner = paramListenerRegistry;
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(paramListenerRegistry.mapContainer.getId())).append("_");
    long l = paramListenerRegistry.idCounter;
    paramListenerRegistry.idCounter = (1L + l);
    this.id = localStringBuilder.append(l).toString();
    this.callbackId = paramString1;
    this.eventName = paramEventType;
    this.handler = paramHandler;
  }
}
