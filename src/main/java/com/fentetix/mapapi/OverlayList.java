/*
 * Wraps a synchronized list of Overlay objects and ties list membership to the map. An overlay is
 * stored only if attaching it to the map view succeeds, and it is dropped only if detaching
 * succeeds. Bulk add and remove stop at the first failure and report false. addAll at an index,
 * retainAll and set are unsupported. Reads, iterators and subList go straight to the inner list
 * without attach or detach.
 */
package com.fentetix.mapapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

//Overlay的集合
final class OverlayList implements List {

    /**
     * Wrapped with Collections.synchronizedList so that single calls on the list are serialized.
     */
    private final List<Overlay> overlays = Collections.synchronizedList(new ArrayList<Overlay>());
    private MapView mapView = null;

    public OverlayList(MapView mapView) {
        this.mapView = mapView;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // add (不带异常throw)
    private boolean addOverlay(Overlay overlay) {
        // A null or refused overlay is not stored, and the call returns false instead of throwing.
        if (overlay == null || !overlay.attach(mapView)) {
            return false;
        } else {
            return overlays.add(overlay);
        }
    }

    public final void add(int location, Object object) { 
        Overlay overlay = (Overlay)object;
        // Same check as addOverlay, but a refusal is silent because this form returns nothing.
        if (overlay == null || !overlay.attach(mapView)) { 
            return;
        } else {
            overlays.add(location, overlay);
        }
    }
    public final boolean add(Object object) { 
        return addOverlay((Overlay) object);
    }
    public final boolean addAll(int location, Collection collection) {
        throw new UnsupportedOperationException();
    }
    public final boolean addAll(Collection collection) { 
        boolean result = true;
        Iterator iterator = collection.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Overlay overlay = (Overlay) iterator.next();
            // 失败后不再添加后续元素
            if (!result || !addOverlay(overlay))
                result = false;
        } while (true);
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // empty
    public final void clear() { 
        // Removing through a copy avoids changing the list while it is walked. The first overlay
        // whose detach fails stops the removal, so it and every later one stay in the list.
        removeAll(Arrays.asList(overlays.toArray()));
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // contains
    public final boolean contains(Object object) { 
        return overlays.contains(object);
    }
    public final boolean containsAll(Collection collection) { 
        return overlays.containsAll(collection);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////
    // booleans
    public final boolean isEmpty() { 
        return overlays.isEmpty();
    }
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    // get
    public final Object get(int location) { 
        return overlays.get(location);
    }
    public final int indexOf(Object object) { 
        return overlays.indexOf(object);
    }
    public final int lastIndexOf(Object object) { 
        return overlays.lastIndexOf(object);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    // iterators
    public final Iterator<Overlay> iterator() { 
        // Removing through these iterators or through subList skips detach.
        return overlays.iterator();
    }
    public final java.util.ListIterator<Overlay> listIterator() { 
        return overlays.listIterator();
    }
    public final java.util.ListIterator<Overlay> listIterator(int location) { 
        return overlays.listIterator(location);
    }
    public final Object set(int location, Object object) {
        throw new UnsupportedOperationException();
    }

    // remove
    public final Object remove(int location) {
        // A refused detach returns null and keeps the overlay in the list. Otherwise the element
        // is removed by value rather than by index.
        Overlay overlay = overlays.get(location);
        if (overlay == null || !overlay.detach(mapView)) {
            return null;
        } else {
            overlays.remove(overlay);
            return overlay;
        }
    }
    public final boolean remove(Object object) { 
        // Only an Overlay already in the list has detach called on it; false is returned if any of
        // the three checks fails.
        return object instanceof Overlay
                && contains(object)
                && ((Overlay) object).detach(mapView) ? overlays.remove(object)
                : false;
    }
    public final boolean removeAll(Collection collection) {
        boolean result = true;
        Iterator iterator = collection.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Object object = iterator.next();
            // 失败后不再移除后续元素
            if (!result || !remove(object))
                result = false;
        } while (true);
        return result;
    }
    public final int size() {
        return overlays.size();
    }

    //sublist 
    public final List<Overlay> subList(int start, int end) { 
        return overlays.subList(start, end);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //arrays
    public final Object[] toArray() { 
        return overlays.toArray();
    }
    public final Object[] toArray(Object [] array) { 
        return overlays.toArray(array);
    }

    
}
