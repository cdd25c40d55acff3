package com.fentetix.mapapi;

/**
 * Holder for MapOptions.state; nothing reads or writes it yet.
 */
final class MapState {
}
