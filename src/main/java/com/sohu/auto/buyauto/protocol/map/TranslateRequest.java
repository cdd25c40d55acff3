/*
 * Builds a coordinate-translation request from a list of addresses and hands the same list to
 * TranslateResponse, which overwrites each address's coordinates in place.
 */
package com.sohu.auto.buyauto.protocol.map;

import com.sohu.auto.buyauto.entitys.Address;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.List;

public final class TranslateRequest extends DownloadRequest
{

    private List<Address> addresses;

    public TranslateRequest(String type, List<Address> addresses)
    {
        this.addresses = addresses;

        String points = "";
        for (Address address : addresses)
        {
            // Each address adds ";lon,lat", longitude first, and substring(1) then drops the
            // leading semicolon. For example, two addresses give "lon1,lat1;lon2,lat2".
            points = points + ";" + address.lon + "," + address.lat;
        }
        String url = "http://api.fentetix.com/engine/api/translate/json?type=" + type + "&points=" + points.substring(1)
                + "&clientid=YOUR_GO2MAP_CLIENT_ID";
        setUrl(url);

        setMethod(1);
    }

    @Override
    public Response createResponse()
    {
        return new TranslateResponse(addresses);
    }
}
