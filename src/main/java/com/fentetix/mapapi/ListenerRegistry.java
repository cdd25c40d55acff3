/*
 * Keeps, for each target object, the set of its event bindings, and mirrors them into the map's
 * loaded web view by registering each handler under a callback id and running a script that adds
 * the event listener. Bindings made before the view loads keep a null callback id until bindView
 * binds them, and removeAllListeners unbinds everything and empties the map.
 * registerMarkerListener uses reflection to decide which marker events to bind, comparing the
 * listener's methods against the set built in the static block.
 */
package com.fentetix.mapapi;

import android.os.Handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

final class ListenerRegistry
{
  /**
   * Method objects of the base callback declarations; a listener method equal to one of these has
   * not been overridden.
   */
  private static HashSet LISTENER_METHODS = new HashSet();
  /**
   * ListenerEntry reads and advances this counter to number entry ids.
   */
  long idCounter = 0L;
  /**
   * Maps each target to a HashSet of its ListenerEntry objects.
   */
  private HashMap listenersByTarget = null;
  MapContainer mapContainer;

  static
  {
    // All lookups share one try, so if one fails, the lookups after it are not added.
    try
    {
      LISTENER_METHODS.add(MapHelper.class.getMethod("onBoundsChange", new Class[0]));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onCenterChange", new Class[0]));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onClick", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onDoubleClick", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onDragEnd", new Class[0]));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onDrag", new Class[0]));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onDragStart", new Class[0]));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onMapTypeChange", new Class[0]));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onResize", new Class[0]));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onTouchDown", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onTouchMove", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onTouchUp", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MapHelper.class.getMethod("onZoomChange", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onClick", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onDragEnd", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onDrag", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onDragStart", new Class[] { GeoPoint.class }));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onTouchDown", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onTouchUp", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onPositionChange", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onZIndexChange", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onIconChange", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onDraggableChange", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onTitleChange", new Class[0]));
      LISTENER_METHODS.add(MarkerListener.class.getMethod("onVisibleChange", new Class[0]));
      LISTENER_METHODS.add(InfoWindowListener.class.getMethod("onPositionChange", new Class[0]));
      LISTENER_METHODS.add(InfoWindowListener.class.getMethod("onZIndexChange", new Class[0]));
      LISTENER_METHODS.add(InfoWindowListener.class.getMethod("onContentChange", new Class[0]));
      LISTENER_METHODS.add(InfoWindowListener.class.getMethod("onClose", new Class[0]));
      LISTENER_METHODS.add(InfoWindowListener.class.getMethod("onCloseClick", new Class[0]));
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchMethodException e)
    {
      e.printStackTrace();
    }
  }

  public ListenerRegistry(MapContainer mapContainer)
  {
    this.mapContainer = mapContainer;
    this.listenersByTarget = new HashMap();
  }

  /**
   * Returns null when the view is missing or not loaded. The script fetches the target from AMK by
   * container id and stores the listener handle in AMK under the entry id so it can be removed
   * later. On each event, after a 5 ms timeout, it calls Caller.getString with the callback id and
   * the event point as text, or an empty string if there is no point.
   */
  private String buildBindScript(ListenerEntry entry, String eventName)
  {
    MapView mapView = this.mapContainer.getMapView();
    if ((mapView == null) || (!mapView.isLoaded()))
      return null;
    return new StringBuffer().append("var target=AMK['" + this.mapContainer.getId() + "'];").append("AMK['" + entry.id + "']=" + "sogou.maps.event.addListener(target,'" + eventName + "',function(e){" + "window.setTimeout(function(){" + "Caller.getString('" + entry.callbackId + "'," + "(e&&e.point)?e.point.toString():'')},5)});").toString();
  }

  /**
   * Always returns true. A callback id is made only when the view is loaded; in that case the
   * handler is registered and the bind script runs at once, otherwise bindView does both later.
   */
  private boolean addListener(String eventName, Object target, Handler handler)
  {
    MapView mapView = this.mapContainer.getMapView();
    String callbackId;
    if ((mapView != null) && (mapView.isLoaded()))
      callbackId = IdGenerator.next();
    else
      callbackId = null;
    ListenerEntry entry = new ListenerEntry(this, callbackId, eventName, handler);
    // Entries do not override equals, so each call adds a new entry, even for the same event.
    if (!this.listenersByTarget.containsKey(target))
      this.listenersByTarget.put(target, new HashSet());
    ((HashSet)this.listenersByTarget.get(target)).add(entry);
    if ((mapView != null) && (mapView.isLoaded()))
    {
      mapView.registerHandler(callbackId, entry.handler);
      mapView.executeScript(buildBindScript(entry, eventName));
    }
    return true;
  }

  /**
   * Handler removal and script cleanup happen only when the view is loaded, but the map is cleared
   * in every case, so entries made while the view was unloaded are simply dropped.
   */
  public final void removeAllListeners()
  {
    MapView mapView = this.mapContainer.getMapView();
    boolean viewLoaded = false;
    if (mapView != null)
    {
      boolean isLoad = mapView.isLoaded();
      viewLoaded = false;
      if (isLoad)
        viewLoaded = true;
    }
    if (viewLoaded)
    {
      StringBuffer script = new StringBuffer();
      Iterator targets = this.listenersByTarget.keySet().iterator();
      while (targets.hasNext())
      {
        Object target = targets.next();
        Iterator entries = ((HashSet)this.listenersByTarget.get(target)).iterator();
        while (entries.hasNext())
        {
          ListenerEntry entry = (ListenerEntry)entries.next();
          mapView.removeHandler(entry.callbackId);
          // Removes the listener by the handle saved under AMK[entry.id], then deletes that slot.
          script.append(new StringBuffer().append("sogou.maps.event.removeListener(target,'" + entry.eventName + "',AMK['" + entry.id + "']);").append("delete AMK['" + entry.id + "'];").toString());
        }
      }
      // Skips the script call when there were no entries.
      if (script.length() > 0)
        mapView.executeScript(script.toString());
    }
    this.listenersByTarget.clear();
  }

  /**
   * Binds only entries whose callbackId is still null, so a second call does not bind an entry
   * twice; all the scripts run in one executeScript call.
   */
  public final void bindView(MapView mapView)
  {
    if ((mapView == null) || (!mapView.isLoaded()))
      return;
    // bind listeners that were added before the view was loaded
    StringBuffer script = new StringBuffer();
    Iterator targets = this.listenersByTarget.keySet().iterator();
    while (targets.hasNext())
    {
      Object target = targets.next();
      Iterator entries = ((HashSet)this.listenersByTarget.get(target)).iterator();
      while (entries.hasNext())
      {
        ListenerEntry entry = (ListenerEntry)entries.next();
        if (entry.callbackId == null)
        {
          entry.callbackId = IdGenerator.next();
          mapView.registerHandler(entry.callbackId, entry.handler);
          script.append(buildBindScript(entry, entry.eventName));
        }
      }
    }
    if (script.length() != 0)
      mapView.executeScript(script.toString());
  }

  /**
   * Returns false when the listener is already a key. A listener that overrides none of these
   * callbacks adds no key, so a later call binds nothing and returns true again.
   */
  public final boolean registerMarkerListener(MarkerListener listener)
  {
    boolean registered = false;
    if (!this.listenersByTarget.containsKey(listener))
    {
      // getMethod returns the public method as seen on the listener's class, and Method.equals
      // compares declaring class, name and parameter types, so only a method declared below the
      // listed types misses the set and gets its event bound.
      Class listenerClass = listener.getClass();
      try
      {
        // only events whose callbacks the listener overrides get bound
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onClick", new Class[] { GeoPoint.class })))
          addListener("click", listener, new ClickHandler2(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onDragEnd", new Class[] { GeoPoint.class })))
          addListener("dragend", listener, new DragEndHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onDrag", new Class[] { GeoPoint.class })))
          addListener("drag", listener, new DragHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onDragStart", new Class[] { GeoPoint.class })))
          addListener("dragstart", listener, new DragStartHandler(this, listener));
        // The touch callbacks take no argument here, matching the no-argument MarkerListener
        // entries in the set; they map to mousedown and mouseup.
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onTouchDown", new Class[0])))
          addListener("mousedown", listener, new TouchDownHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onTouchUp", new Class[0])))
          addListener("mouseup", listener, new TouchUpHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onPositionChange", new Class[0])))
          addListener("position_changed", listener, new PositionChangeHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onZIndexChange", new Class[0])))
          addListener("zindex_changed", listener, new ZIndexChangeHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onIconChange", new Class[0])))
          addListener("icon_changed", listener, new IconChangeHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onDraggableChange", new Class[0])))
          addListener("draggable_changed", listener, new DraggableChangeHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onTitleChange", new Class[0])))
          addListener("title_changed", listener, new TitleChangeHandler(this, listener));
        if (!LISTENER_METHODS.contains(listenerClass.getMethod("onVisibleChange", new Class[0])))
          addListener("visible_changed", listener, new VisibleChangeHandler(this, listener));
      }
      catch (Exception e)
      {
        // A failed lookup skips all later bindings, yet the method still returns true.
        e.printStackTrace();
      }
      registered = true;
    }
    return registered;
  }
}
