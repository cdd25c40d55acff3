/*
 * Parses a JSON reply whose RESULT array holds car series, each with an items array of styles,
 * into two lists. styleGroups keeps the series-to-styles nesting, while modelDetails flattens the
 * styles of every series into one list. Each CarModelDetail object is added both to its group's
 * carModelDetails and to the flat list, so the two lists share the same objects. If any JSON error
 * occurs, both lists are cleared and checkResult returns false, so a failed parse does not leave
 * partially filled lists.
 */
package com.sohu.auto.buyauto.protocol.carstyle;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取车型标签返回协议
 */
public final class CarStyleGroupResponse extends JsonResponse {
    /**
     * One entry per element of RESULT, in the order the reply lists them.
     */
    public List<CarStyleGroup> styleGroups = new ArrayList<CarStyleGroup>();
    public List<CarModelDetail> modelDetails = new ArrayList<CarModelDetail>();

    @Override
    protected boolean checkResult(JSONObject response) {
        try {
            JSONArray resultJson = response.getJSONArray("RESULT");
            int len = resultJson.length();

            for (int i = 0; i < len; i++) {
                JSONObject jObject = resultJson.getJSONObject(i);
                CarStyleGroup grp = new CarStyleGroup();
                grp.carModelId = jObject.getString("carTypeId");
                grp.carModelName = jObject.getString("carTypeName");
                grp.logo = jObject.getString("carPicUrl");

                JSONArray items = jObject.getJSONArray("items");
                int grpLen = items.length();

                for (int j = 0; j < grpLen; j++) {
                    JSONObject jsonObject = items.getJSONObject(j);
                    CarModelDetail carModelDetail = new CarModelDetail();
                    // The series id, name and picture are copied onto every style, so each detail
                    // can be used on its own from the flat list.
                    carModelDetail.carModelId = grp.carModelId;
                    carModelDetail.carModelName = grp.carModelName;
                    carModelDetail.logo = grp.logo;

                    carModelDetail.tid = jsonObject.getString("carStyleId");
                    carModelDetail.tname = jsonObject.getString("carStyleName");
                    carModelDetail.browseDate = jsonObject.getString("browseDate");

                    carModelDetail.minPrice = jsonObject.getString("price");
                    // priceRef is read with optString, so a missing key does not end the parse;
                    // every other key here is read with getString and throws if absent.
                    carModelDetail.refPrice = jsonObject.optString("priceRef");
                    carModelDetail.flag = jsonObject.getString("flag");

                    carModelDetail.seqId = jsonObject.getString("seqId");

                    grp.carModelDetails.add(carModelDetail);
                    modelDetails.add(carModelDetail);
                }
                // A group is added only after all of its items have parsed; a failing item jumps
                // to the catch block before this line runs.
                styleGroups.add(grp);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Both lists are cleared because items from earlier series may already have been added
            // before the exception.
            styleGroups.clear();
            modelDetails.clear();
            return false;
        }
        return true;
    }
}
