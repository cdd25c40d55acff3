/*
 * Builds the reverse-geocoding request URL from a list of points and a coordinate type, and pairs
 * it with a RegeocoderResponse parser.
 */
package com.sohu.auto.buyauto.protocol.map;

import com.fentetix.mapapi.GeoPoint;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.List;

/**
 * 通过点到点的经纬度坐标反向地理编码为城市和街道名称
 * 
 * 
 */
public final class SogouRegeocoderRequest extends DownloadRequest
{
    public static enum Type
    {
        /**
         * The ordinal, 0 or 1, is what goes into the type query parameter, so reordering these
         * constants changes the request.
         */
        SOGOU_COORDINATE, STANDARD_LON_LAT;
    }

    public SogouRegeocoderRequest(List<GeoPoint> points, Type type, String clientId)
    {
        StringBuilder pts = new StringBuilder();
        for (GeoPoint p : points)
        {
            // Points are joined as latitude,longitude pairs, each followed by a semicolon. The
            // delete below removes the final semicolon.
            pts.append(p.getLatitude()).append(",").append(p.getLongitude()).append(";");
        }
        pts.delete(pts.length() - 1, pts.length());
        String ptsStr = pts.toString();
        setUrl("http://api.fentetix.com/engine/api/regeocoder/json?"
                + "points=" + ptsStr
                + "&type=" + type.ordinal()
                + "&clientid=" + clientId);
        setMethod(1);
    }

    @Override
    public Response createResponse()
    {
        return new RegeocoderResponse();
    }

}
