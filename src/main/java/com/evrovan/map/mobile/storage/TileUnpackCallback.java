/*
 * Declares no methods and only types the callback argument of the native unpack, for which
 * TileManager.unPack passes null.
 */
package com.evrovan.map.mobile.storage;

public interface TileUnpackCallback {

}
