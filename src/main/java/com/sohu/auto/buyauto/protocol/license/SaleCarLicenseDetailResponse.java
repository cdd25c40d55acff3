/*
 * Parses one order's detail from the RESULT object into the SaleCarLicenseDetail made by the
 * constructor. Each field is read with optString, URL-decoded as GBK and passed through
 * StringUtils.normalize before it is stored. Only a missing RESULT object or an unavailable
 * charset makes checkResult return false; absent fields do not.
 */
package com.sohu.auto.buyauto.protocol.license;

import com.sohu.auto.buyauto.entitys.SaleCarLicenseDetail;
import com.sohu.auto.buyauto.util.StringUtils;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaleCarLicenseDetailResponse extends JsonResponse {
	public SaleCarLicenseDetail detail;

	public SaleCarLicenseDetailResponse() {
		// Created before parsing, so detail is non-null even when checkResult returns false.
		detail = new SaleCarLicenseDetail();
	}

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			// RESULT is the only required key: getJSONObject throws when it is missing, and
			// checkResult returns false before any field is set.
			JSONObject result = jsonObject.getJSONObject("RESULT");

			// optString yields an empty string for a missing key, so an absent field does not fail
			// the parse. URLDecoder turns "+" into a space and %XX escapes into GBK bytes, so
			// "a+b" becomes "a b".
			detail.brandName = StringUtils.normalize(URLDecoder.decode(
					result.optString("brandName"), "GBK"));
			detail.carTypeName = StringUtils.normalize(URLDecoder.decode(
					result.optString("carTypeName"), "GBK"));
			detail.carStyleName = StringUtils.normalize(URLDecoder.decode(
					result.optString("carStyleName"), "GBK"));
			detail.dealerName = StringUtils.normalize(URLDecoder
					.decode(result.optString("dealerName"), "GBK"));
			detail.quoteTitle = StringUtils.normalize(URLDecoder
					.decode(result.optString("quoteTitle"), "GBK"));
			detail.dicker = StringUtils.normalize(URLDecoder
					.decode(result.optString("dicker"), "GBK"));
			detail.abateTime = StringUtils.normalize(URLDecoder
					.decode(result.optString("abateTime"), "GBK"));
			detail.totalPrice = StringUtils.normalize(URLDecoder
					.decode(result.optString("totalPrice"), "GBK"));
			detail.sysSource = StringUtils.normalize(URLDecoder
					.decode(result.optString("sysSource"), "GBK"));
			detail.other = StringUtils.normalize(URLDecoder
					.decode(result.optString("other"), "GBK"));
			detail.otherPresentInfo = StringUtils
					.normalize(URLDecoder.decode(
							result.optString("otherPresentInfo"), "GBK"));
			detail.buyCarVoucher = StringUtils.normalize(URLDecoder
					.decode(result.optString("buyCarVoucher"), "GBK"));
			detail.isNeedAccept = StringUtils.normalize(URLDecoder
					.decode(result.optString("isNeedAccept"), "GBK"));
			detail.address = StringUtils.normalize(URLDecoder
					.decode(result.optString("address"), "GBK"));
			detail.realName = StringUtils.normalize(URLDecoder
					.decode(result.optString("realName"), "GBK"));
			detail.phone = StringUtils.normalize(URLDecoder.decode(
					result.optString("phone"), "GBK"));
			detail.acquisitionTax = StringUtils
					.normalize(URLDecoder.decode(
							result.optString("acquisitionTax"), "GBK"));
			detail.tax = StringUtils.normalize(URLDecoder.decode(
					result.optString("tax"), "GBK"));
			detail.compulsoryInsurance = StringUtils
					.normalize(URLDecoder.decode(
							result.optString("compulsoryInsurance"), "GBK"));
			detail.cartellinoExp = StringUtils.normalize(URLDecoder
					.decode(result.optString("cartellinoExp"), "GBK"));
			detail.lifeInsuranceExp = StringUtils
					.normalize(URLDecoder.decode(
							result.optString("lifeInsuranceExp"), "GBK"));

			detail.pingAnExp = StringUtils.normalize(URLDecoder
					.decode(result.optString("pingAnExp"), "GBK"));

			detail.pacificInsuranceExp = StringUtils
					.normalize(URLDecoder.decode(
							result.optString("pacificInsuranceExp"), "GBK"));

			detail.otherExp = StringUtils.normalize(URLDecoder
					.decode(result.optString("otherExp"), "GBK"));

			detail.colorName = StringUtils
					.normalize(URLDecoder.decode(
							result.optString("colorName"), "GBK"));
			
			detail.colorCode = StringUtils
					.normalize(URLDecoder.decode(
							result.optString("colorCode"), "GBK"));

		} catch (JSONException e) {
			// A JSONException can come only from the RESULT lookup, since every field uses
			// optString.
			e.printStackTrace();
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}

		// Reached only after all 26 fields have been assigned.
		return true;
	}
}
