/*
 * Handler that calls the marker listener's onTitleChange for every message, ignoring its contents;
 * the registry binds it to the title_changed event.
 */
package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

final class TitleChangeHandler extends Handler
{
  final ListenerRegistry registry;
  private final MarkerListener marker;

  TitleChangeHandler(ListenerRegistry registry, MarkerListener marker)
  {
    this.registry = registry;
    this.marker = marker;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    this.marker.onTitleChange();
  }
}
