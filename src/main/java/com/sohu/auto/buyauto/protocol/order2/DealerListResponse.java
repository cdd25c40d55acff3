/*
 * Turns RESULT.dealersVO of a JSON reply into a list of DealerVO, one per array entry. String
 * fields pass through nullToEmpty and each entry's others array is joined into one string. offerId
 * is copied from the request rather than read from the reply. checkResult returns true in every
 * case, and a JSON error is only logged, leaving dealerList null or holding the entries parsed
 * before the error.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.entitys.DealerVO;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取优惠详细信息列表
 * 
 * 
 */
public final class DealerListResponse extends JsonResponse
{
    public String offerId;
    /**
     * Stays null when RESULT or dealersVO is missing, since those getters throw before the list is
     * created.
     */
    public ArrayList<DealerVO> dealerList;

    public DealerListResponse(String offerId)
    {
        this.offerId = offerId;
    }

    /**
     * Only the exact text "null" becomes empty, and every other value passes through unchanged.
     */
    private static String nullToEmpty(String value)
    {
        if ("null".equals(value))
        {
            return "";
        }
        else
        {
            return value;
        }
    }

    @Override
    protected boolean checkResult(JSONObject root)
    {
        try
        {
            JSONObject result = root.getJSONObject("RESULT");
            JSONArray dealersVO = result.getJSONArray("dealersVO");
            if (dealersVO != null)
            {
                dealerList = new ArrayList<DealerVO>();
                // One builder is reused for every entry and emptied at the start of each one, so
                // joined text never carries over from the previous dealer.
                StringBuilder others = new StringBuilder();
                int length = dealersVO.length();
                JSONObject json = null;
                DealerVO dealerVO = null;
                JSONArray jsonArray = null;
                // An entry that is not an object, or that lacks others, throws and stops the loop.
                // Entries already added stay in dealerList.
                for (int i = 0; i < length; i++)
                {
                    json = dealersVO.getJSONObject(i);
                    dealerVO = new DealerVO();

                    // Each field uses optString, so a missing key gives an empty string and only
                    // the text "null" needs nullToEmpty.
                    dealerVO.quoteTime = nullToEmpty(json.optString("quoteTime"));
                    dealerVO.isOfferService = nullToEmpty(json.optString("isOfferService"));
                    dealerVO.isNeedAccept = nullToEmpty(json.optString("isNeedAccept"));
                    dealerVO.cartellinoExp = nullToEmpty(json.optString("cartellinoExp"));
                    dealerVO.decorateExp = nullToEmpty(json.optString("decorateExp"));// 装潢费
                    dealerVO.lifeInsuranceExp = nullToEmpty(json.optString("lifeInsuranceExp"));// 寿险费
                    dealerVO.pingAnExp = nullToEmpty(json.optString("pingAnExp"));// 平安保险费
                    dealerVO.pacificInsuranceExp = nullToEmpty(json.optString("pacificInsuranceExp"));// 太平洋保险费
                    dealerVO.otherExp = nullToEmpty(json.optString("otherExp"));// 其他杂费
                    dealerVO.minPrice = nullToEmpty(json.optString("minPrice"));// 最小价格
                    dealerVO.maxPrice = nullToEmpty(json.optString("maxPrice"));// 最大价格
                    dealerVO.tax = nullToEmpty(json.optString("tax"));
                    dealerVO.compulsoryInsurance = nullToEmpty(json.optString("compulsoryInsurance"));// 强制险
                    dealerVO.acquisitionTax = nullToEmpty(json.optString("acquisitionTax"));// 购置税
                    dealerVO.priceInvoice = nullToEmpty(json.optString("priceInvoice"));// 发票价
                    dealerVO.dealerType = nullToEmpty(json.optString("dealerType"));
                    dealerVO.tradeEndDateStr = nullToEmpty(json.optString("tradeEndDateStr"));// 经销商订单有效期截止到
                    dealerVO.tradeStartDateStr = nullToEmpty(json.optString("tradeStartDateStr"));
                    dealerVO.manId = nullToEmpty(json.optString("manId"));
                    dealerVO.distillCarDate = nullToEmpty(json.optString("distillCarDate"));// 提车时间
                    dealerVO.distillCarEndDate = nullToEmpty(json.optString("distillCarEndDate"));// 提车截止日期
                    dealerVO.dateOfManufacture = nullToEmpty(json.optString("dateOfManufacture"));
                    dealerVO.isCredit = nullToEmpty(json.optString("isCredit"));// 是否采用车贷折现金优惠
                    dealerVO.isPermutation = nullToEmpty(json.optString("isPermutation"));// 是否采用置换优惠
                    dealerVO.benzineCard = nullToEmpty(json.optString("benzineCard"));// 赠送加油卡
                    dealerVO.maintainHour = nullToEmpty(json.optString("maintainHour"));// 保养小时
                    dealerVO.maintainTime = nullToEmpty(json.optString("maintainTime"));

                    others.delete(0, others.length());
                    // others is required for each entry and, unlike in the detail response, is not
                    // URL-decoded. For example, ["a","b"] becomes "a、b" and [] becomes "".
                    jsonArray = json.getJSONArray("others");
                    if (jsonArray.length() != 0)
                    {
                        for (int i2 = 0; i2 < jsonArray.length(); i2++)
                        {
                            others.append(jsonArray.optString(i2)).append("、");
                        }
                        others.delete(others.length() - 1, others.length());
                        dealerVO.other = others.toString();
                    }
                    else
                    {
                        dealerVO.other = "";
                    }

                    dealerVO.tradeStartDate = nullToEmpty(json.optString("tradeStartDate"));
                    dealerVO.tradeEndDate = nullToEmpty(json.optString("tradeEndDate"));
                    dealerVO.dealerId = nullToEmpty(json.optString("dealerId"));
                    dealerVO.sellerPhone = nullToEmpty(json.optString("sellerPhone"));
                    dealerVO.dicker = nullToEmpty(json.optString("dicker"));
                    dealerVO.abateTime = nullToEmpty(json.optString("abateTime"));
                    // Every entry gets the request's offerId, not a value from the reply.
                    dealerVO.offerId = offerId;
                    dealerVO.offerStateInfo = nullToEmpty(json.optString("offerStateInfo"));
                    dealerVO.modifyAmount = nullToEmpty(json.optString("modifyAmount"));
                    dealerVO.rid = nullToEmpty(json.optString("rid"));
                    dealerVO.ineffectTime = nullToEmpty(json.optString("ineffectTime"));
                    dealerVO.distillCarType = nullToEmpty(json.optString("distillCarType"));

                    dealerList.add(dealerVO);
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Returning true even after a caught error means a partial or empty list is passed on as a
        // success.
        return true;
    }
}
