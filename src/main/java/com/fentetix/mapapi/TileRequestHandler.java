/*
 * Answers a tile request from offline data when the URI matches LocalMapServer.tilePattern and
 * TileManager has the tile. Otherwise, including on any parsing or lookup error, it replies 301
 * and redirects to the remote tile host with the same URI. Found tiles are sent as raw bytes with
 * status 200.
 */
package com.fentetix.mapapi;

import com.evrovan.map.mobile.storage.Tile;
import com.evrovan.map.mobile.storage.TileManager;

import java.util.regex.Matcher;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/**
 * 提供离线地图瓦片，没有离线数据时重定向到在线服务
 *
 */
final class TileRequestHandler implements HttpRequestHandler {

    @Override
    public final void handle(final HttpRequest request,
                          final HttpResponse response,
                          final HttpContext context) {
        String uri = request.getRequestLine().getUri();
        String redirectUrl = null;
        try {
            Matcher matcher = LocalMapServer.tilePattern.matcher(uri);
            if (matcher != null && matcher.matches()) {
                
                // Only groups 1, 4 and 5 are used; the other path numbers and the file extension
                // do not change which tile is served.
                String yText = matcher.group(1);
                String xText = matcher.group(4);
                String zoomText = matcher.group(5);

                int y = Integer.parseInt(yText), x = Integer
                        .parseInt(xText), zoom = Integer.parseInt(zoomText);

                // The first group is subtracted from a fixed value before it is passed to getTile
                // along with x and zoom. A null result means there is no offline tile.
                Tile tile = TileManager.getTile(728 - y, x, zoom);
                if (tile != null) {
                    System.out.println("^^offline:" + uri);
                    response.setStatusCode(HttpStatus.SC_OK);
                    ByteArrayEntity entity = new ByteArrayEntity(tile.getData());
                    entity.setContentType("application/octet-stream");
                    response.setEntity(entity);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }

        // Reached for URIs that do not match, for missing tiles and after exceptions alike.
        redirectUrl = "http://tiles.example" + uri;

        System.out.println("^^redirect:" + redirectUrl);
        response.setStatusCode(HttpStatus.SC_MOVED_PERMANENTLY);
        response.addHeader("Location", redirectUrl);
    }
}
