package com.sohu.auto.buyauto.modules.base.location.geocode;

/**
 * Stored by requestRegeocode. It declares no methods, so the handler only reads the reference.
 */
public interface RegeocodeListener {
}
