package com.sohu.auto.buyauto.protocol.banner;

import com.sohu.auto.buyauto.entitys.Banner;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerParser extends JsonResponse {
    public List<Banner> banners = new ArrayList<Banner>();

    @Override
    protected final boolean checkResult(JSONObject json) {
        // Every exception is caught, so parse always returns true. All six item keys are required,
        // and a bad item ends the loop, keeping the banners added before it.
        try {
            JSONObject res = json.getJSONObject("RESULT");
            JSONArray arr = res.getJSONArray("items");
            if (arr != null) {
                int count = arr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    Banner banner = new Banner();
                    banner.activityId = obj.getString("activityId");
                    banner.picUrl = obj.getString("picUrl");
                    banner.url = obj.getString("url");
                    banner.sysDate = obj.getString("sysDate");
                    banner.title = obj.getString("title");
                    banner.picOrder = obj.getString("picOrder");
                    banners.add(banner);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
