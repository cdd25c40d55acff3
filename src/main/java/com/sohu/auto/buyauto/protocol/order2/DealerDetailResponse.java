/*
 * Fills a Dealer and a CertificateDetail from the RESULT object of a JSON reply. The dealer comes
 * from RESULT.dealer, the offer details from RESULT's own fields, and the optional extra-service
 * fees from RESULT.incrementService. Most strings pass through nullToEmpty, and some free-text
 * fields are also URL-decoded as GBK. Any exception, including a decoding failure, makes
 * checkResult return false and leaves both objects partly filled.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.entitys.CertificateDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取经销商详细信息
 * 
 * 
 */
public final class DealerDetailResponse extends JsonResponse
{
    /**
     * Both objects are created with the response and filled in place, so they are never null, even
     * when checkResult fails.
     */
    public Dealer dealer = new Dealer();
    public CertificateDetail certificateDetail = new CertificateDetail();
    
    /**
     * Maps the exact text "null" to an empty string and returns any other value unchanged. For
     * example, "null" gives "" and "abc" gives "abc".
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
            // RESULT and RESULT.dealer use throwing getters, so if either is missing the whole
            // check fails. The fields below use optString, which gives "" for a missing key.
            JSONObject result = root.getJSONObject("RESULT");
            
            // 经销商信息
            JSONObject dealerJson = result.getJSONObject("dealer");
            // URLDecoder.decode turns %XX sequences into GBK text and + into spaces. It runs
            // before nullToEmpty, and decoding leaves the text "null" unchanged, so nullToEmpty
            // still catches it. A malformed % sequence throws and fails the check.
            dealer.address = nullToEmpty(URLDecoder.decode(dealerJson.optString("address"),"GBK"));
            dealer.dealerName = nullToEmpty(URLDecoder.decode(dealerJson.optString("dealerName", ""),"GBK"));
            dealer.tel = nullToEmpty(dealerJson.optString("tel"));
            dealer.phone = nullToEmpty(dealerJson.optString("phone"));
            dealer.cityCode = nullToEmpty(dealerJson.optString("cityCode"));
            dealer.dealerId = nullToEmpty(dealerJson.optString("dealerId"));
            dealer.sellerName = nullToEmpty(URLDecoder.decode(dealerJson.optString("sellerName", ""),"GBK"));
            dealer.linkman = nullToEmpty(dealerJson.optString("linkman"));
            dealer.provinceName = nullToEmpty(dealerJson.optString("provinceName"));
            dealer.cityName = nullToEmpty(dealerJson.optString("cityName"));
            dealer.coordinate = nullToEmpty(dealerJson.optString("coordinate"));
            dealer.provinceCode = nullToEmpty(dealerJson.optString("provinceCode"));
            dealer.dealerType = nullToEmpty(dealerJson.optString("dealerType"));
            
            
            //优惠信息
            
            certificateDetail.distillCarStr = nullToEmpty(result.optString("distillCarStr"));
            certificateDetail.quoteTimeStr = nullToEmpty(result.optString("quoteTimeStr"));
            certificateDetail.payForTimeStr = nullToEmpty(result.optString("payForTimeStr"));
            certificateDetail.earnestMoneyStr = nullToEmpty(result.optString("earnestMoneyStr"));
            certificateDetail.dateOfManufacture = nullToEmpty(result.optString("dateOfManufacture"));
            certificateDetail.sysSource = nullToEmpty(result.optString("sysSource"));
            certificateDetail.abateTime = nullToEmpty(result.optString("abateTime"));
            StringBuilder others = new StringBuilder();
            // others is required, because getJSONArray throws when it is missing. An empty array
            // gives an empty string.
            JSONArray jsonArray = result.getJSONArray("others");
            if (jsonArray.length() != 0)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Entries are joined with "、" and the delete below removes the last separator,
                    // so ["a","b"] becomes "a、b". The joined text is then URL-decoded as GBK.
                    others.append(jsonArray.optString(i)).append("、");
                }
                others.delete(others.length() - 1, others.length());
                certificateDetail.other = URLDecoder.decode(others.toString(),"GBK");
            }
            else
            {
                certificateDetail.other = "";
            }
            certificateDetail.tradeStartDate = nullToEmpty(result.optString("tradeStartDate"));
            certificateDetail.tradeEndDate = nullToEmpty(result.optString("tradeEndDate"));
            certificateDetail.cityCode = nullToEmpty(result.optString("cityCode"));
            
            certificateDetail.orderState = nullToEmpty(result.optString("orderState"));
            certificateDetail.distillCarDate = nullToEmpty(result.optString("distillCarDate"));
            certificateDetail.distillCarEndDate = nullToEmpty(result.optString("distillCarEndDate"));
            certificateDetail.buyPrice = nullToEmpty(result.optString("buyPrice"));
            
            // usrName, promotionTitle and otherPresentInfo are URL-decoded. The otherPresentInfo
            // key is stored in the otherPresent field.
            certificateDetail.usrName = nullToEmpty(URLDecoder.decode(result.optString("usrName"),"GBK"));
            certificateDetail.facadeColor = nullToEmpty(result.optString("facadeColor"));
            certificateDetail.interiorColor = nullToEmpty(result.optString("interiorColor"));
            certificateDetail.brandName = nullToEmpty(result.optString("brandName"));
            certificateDetail.carTypeName = nullToEmpty(result.optString("carTypeName"));
            certificateDetail.carStyleName = nullToEmpty(result.optString("carStyleName"));
            certificateDetail.pullDownCity = nullToEmpty(result.optString("pullDownCity"));
            certificateDetail.mobilePhone = nullToEmpty(result.optString("mobilePhone"));
            certificateDetail.buyCarVoucher = nullToEmpty(result.optString("buyCarVoucher"));
            certificateDetail.benzineCard = nullToEmpty(result.optString("benzineCard"));
            certificateDetail.maintainHour = nullToEmpty(result.optString("maintainHour"));
            certificateDetail.maintainTime = nullToEmpty(result.optString("maintainTime"));
            certificateDetail.promotionTitle = nullToEmpty(URLDecoder.decode(result.optString("promotionTitle"), "GBK"));
            certificateDetail.distillCarType = nullToEmpty(result.optString("distillCarType"));
            certificateDetail.otherPresent = nullToEmpty(URLDecoder.decode(result.optString("otherPresentInfo"), "GBK"));
            
            // incrementService is optional. optJSONObject returns null when it is absent, and then
            // every fee field in this block is left untouched.
            JSONObject jsonIncrementService = result.optJSONObject("incrementService");
            if (jsonIncrementService != null)
            {
                certificateDetail.orderId = nullToEmpty(jsonIncrementService.optString("orderId"));
                certificateDetail.priceInvoice = nullToEmpty(jsonIncrementService.optString("priceInvoice"));
                certificateDetail.minPrice = nullToEmpty(jsonIncrementService.optString("minPrice"));
                certificateDetail.tax = nullToEmpty(jsonIncrementService.optString("tax"));
                certificateDetail.manId = nullToEmpty(jsonIncrementService.optString("manId"));
                certificateDetail.isOfferService = nullToEmpty(jsonIncrementService.optString("isOfferService"));
                certificateDetail.maxPrice = nullToEmpty(jsonIncrementService.optString("maxPrice"));
                certificateDetail.isNeedAccept = nullToEmpty(jsonIncrementService.optString("isNeedAccept"));
                certificateDetail.pacificInsuranceExp = nullToEmpty(jsonIncrementService.optString("pacificInsuranceExp"));
                // In this block only otherExp and decorateExp are URL-decoded.
                certificateDetail.otherExp = nullToEmpty(URLDecoder.decode(jsonIncrementService.optString("otherExp"),"GBK"));
                certificateDetail.decorateExp = nullToEmpty(URLDecoder.decode(jsonIncrementService.optString("decorateExp"),"GBK"));
                certificateDetail.compulsoryInsurance = nullToEmpty(jsonIncrementService.optString("compulsoryInsurance"));
                certificateDetail.dealerId = nullToEmpty(jsonIncrementService.optString("dealerId"));
                certificateDetail.cartellinoExp = nullToEmpty(jsonIncrementService.optString("cartellinoExp"));
                certificateDetail.acquisitionTax = nullToEmpty(jsonIncrementService.optString("acquisitionTax"));
                certificateDetail.pingAnExp = nullToEmpty(jsonIncrementService.optString("pingAnExp"));
                certificateDetail.lifeInsuranceExp = nullToEmpty(jsonIncrementService.optString("lifeInsuranceExp"));
            }
        }
        catch (Exception e)
        {
            // Catching Exception rather than JSONException also covers the
            // UnsupportedEncodingException and IllegalArgumentException that URLDecoder.decode can
            // throw, so they fail the check instead of escaping.
            e.printStackTrace();
            return false;
        }
        
        return true;
    }

}
