/*
 * Turns a banner response into Banner objects: checkResult reads the RESULT object's items array
 * and appends one Banner per element to the public banners list, which callers read once parsing
 * is done.
 */
package com.sohu.auto.buyauto.protocol.banner;

import com.sohu.auto.buyauto.entitys.Banner;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerParser extends JsonResponse {
    public List<Banner> banners = new ArrayList<Banner>();

    /**
     * Every key is read with getString, so a missing key throws and ends the loop early. Banners
     * added before that point stay in the list, and the method returns true either way.
     */
    @Override
    protected final boolean checkResult(JSONObject json) {
        try {
            JSONObject res = json.getJSONObject("RESULT");
            JSONArray arr = res.getJSONArray("items");
            if (arr != null) {
                int count = arr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject bannerJson = arr.getJSONObject(i);
                    Banner banner = new Banner();
                    banner.activityId = bannerJson.getString("activityId");
                    banner.picUrl = bannerJson.getString("picUrl");
                    banner.url = bannerJson.getString("url");
                    banner.sysDate = bannerJson.getString("sysDate");
                    banner.title = bannerJson.getString("title");
                    banner.picOrder = bannerJson.getString("picOrder");
                    // banners is never cleared here, so feeding a second response to the same
                    // parser appends to the earlier results.
                    banners.add(banner);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
