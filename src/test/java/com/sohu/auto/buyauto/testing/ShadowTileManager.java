package com.sohu.auto.buyauto.testing;

import com.evrovan.map.mobile.storage.TileManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, under the Robolectric host, for the map's native tile store (libgnustl_shared.so and
 * libTileStorage.so), which this tree does not ship. The libraries are not loaded; Robolectric
 * instruments the package (robolectric.properties), so TileManager's native calls answer as a
 * store that holds no offline city: no city file, no unpacking, no tile. The map's local server
 * then sends every tile request on to the online host, as it does for a city not stored.
 */
@Implements(value = TileManager.class, isInAndroidSdk = false)
public class ShadowTileManager {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
