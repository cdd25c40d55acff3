/*
 * Content provider that serves the preferred APN row for the tests. StubServerRule.connect
 * registers it under the "telephony" authority, and ApnNetworkProvider reads the row as its proxy
 * config. Writes throw UnsupportedOperationException.
 */
package com.sohu.auto.buyauto.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The telephony provider's preferred APN (content://telephony/carriers/preferapn) as a device
 * holds it: one row with the columns name, apn, proxy, port and current.
 */
public final class ApnProvider extends ContentProvider {
    /**
     * Insertion order gives an unprojected query the columns name, apn, proxy, port, current; the
     * map stays empty until setPreferredApn is called.
     */
    private final Map<String, Object> row = new LinkedHashMap<String, Object>();

    /** Sets the preferred APN row. */
    public void setPreferredApn(String name, String apn, String proxy, int port) {
        row.put("name", name);
        row.put("apn", apn);
        row.put("proxy", proxy);
        row.put("port", port);
        // query ignores the selection, so this value only reaches a projection that names current.
        row.put("current", 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Any other path answers null, which ApnNetworkProvider treats as no proxy config.
        if (!"/carriers/preferapn".equals(uri.getPath())) {
            return null;
        }
        String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!row.isEmpty()) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
