/*
 * Records one event binding: its event name, its handler, a callback id that stays null until the
 * view is loaded, and a unique id.
 */
package com.fentetix.mapapi;

import android.os.Handler;

final class ListenerEntry
{
  String callbackId;
  String eventName;
  String id;
  final ListenerRegistry owner;
  Handler handler;

  public ListenerEntry(ListenerRegistry registry, String callbackId, String eventName, Handler handler)
  {
    this.owner = registry;
    StringBuilder idBuilder = new StringBuilder(String.valueOf(registry.mapContainer.getId())).append("_");
    // Post-increments the shared counter: at counter 4 the id is containerId_4 and the counter
    // becomes 5.
    long number = registry.idCounter;
    registry.idCounter = (1L + number);
    this.id = idBuilder.append(number).toString();
    this.callbackId = callbackId;
    this.eventName = eventName;
    this.handler = handler;
  }
}
