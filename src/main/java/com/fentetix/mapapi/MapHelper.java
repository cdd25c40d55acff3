package com.fentetix.mapapi;

/**
 * Has no fields or methods.
 */
public class MapHelper {
}
