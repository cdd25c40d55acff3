/*
 * Holds the server endpoint addresses as compile-time string constants, grouped by service host:
 * catalog and quote lookups, quote submission and cut-price messaging, orders and dealer offers,
 * account actions, and app recommendations. Requests build an address by appending parameters to
 * one of these strings, so a constant's trailing '?' decides how the parameters join. Each one is
 * a static final String literal, so the compiler inlines its value into every class that reads it.
 * A changed address therefore reaches callers only once they are recompiled.
 */
package com.sohu.auto.buyauto.protocol;

/**
 * 接口地址
 * 
 * A constant ending in '?' is followed directly by "key=value" pairs; one without is followed by
 * "?key=value", or used as it is (POST forms and requests without parameters).
 */
public final class ApiUrls {

	/**
	 * The private constructor keeps the class from being instantiated; it serves only as a
	 * namespace for the constants.
	 */
	private ApiUrls() {
	}

	// 城市、品牌、车系、车型、报价
	public static final String ALL_CITY_NAMES = "http://www.carservice.example/api/service/all_cities";
	/**
	 * AREA_LIST has no trailing '?', so a caller adding parameters must write '?a=1' itself.
	 * Appending 'a=1' directly would fuse it into the path.
	 */
	public static final String AREA_LIST = "http://www.carservice.example/api/service/area_list";
	/**
	 * With the trailing '?', appending 'a=1&b=2' gives one query. Appending '?a=1' would produce
	 * '??', leaving a stray '?' in front of the first key.
	 */
	public static final String CITY_BRANDS = "http://www.carservice.example/api/service/city_brands?";
	public static final String BRAND_SERIES = "http://www.carservice.example/api/service/brand_series?";
	public static final String HOT_CARS = "http://www.carservice.example/api/service/hot_cars";
	public static final String CAR_MODEL_YEARS_URL = "http://www.carservice.example/api/service/model_years?";
	/**
	 * CAR_MODEL_YEARS_ALT_URL is a separate endpoint from CAR_MODEL_YEARS_URL, not an alias; both
	 * take parameters straight after their '?'.
	 */
	public static final String CAR_MODEL_YEARS_ALT_URL = "http://www.carservice.example/api/service/model_years_all?";
	public static final String ARTICLE = "http://www.carservice.example/api/service/article";
	public static final String ARTICLE_LIST = "http://www.carservice.example/api/service/article_list";
	public static final String RANK_SALE_URL = "http://www.carservice.example/api/service/rank_sale?";
	public static final String CAR_STYLE_QUOTES = "http://www.carservice.example/api/service/style_quote_list?";
	public static final String CAR_STYLE_QUOTE_URL = "http://www.carservice.example/api/service/style_quotes?";
	public static final String CAR_TYPE_QUOTE_URL = "http://www.carservice.example/api/service/type_quotes?";
	public static final String QUOTE_DETAIL_URL = "http://www.carservice.example/api/service/quote_detail?";
	public static final String CAR_STYLE_LIST_URL = "http://www.carservice.example/api/service/cutprice_styles?";
	public static final String CAR_STYLE_SEARCH_URL = "http://www.carservice.example/api/service/cutprice_style_search?";
	/**
	 * The lower-case names from here on are constants like the rest and follow the same '?' rule;
	 * only their spelling differs.
	 */
	public static final String cityCarStyleUrl = "http://www.carservice.example/api/service/city_car_styles?";
	public static final String carTypeUrl = "http://www.carservice.example/api/service/car_type?";
	public static final String quoteMarkerUrl = "http://www.carservice.example/api/service/quote_marker?";
	/**
	 * The four style parameter and option constants form two pairs, each with an alternate
	 * endpoint, and all four end in '?'.
	 */
	public static final String carStyleIdsUrl = "http://www.carservice.example/api/service/style_params?";
	public static final String carStyleIdsAlternateUrl = "http://www.carservice.example/api/service/style_params_alt?";
	public static final String carStyleIdsOptionUrl = "http://www.carservice.example/api/service/style_options?";
	public static final String carStyleIdsOptionAlternateUrl = "http://www.carservice.example/api/service/style_options_alt?";
	/**
	 * dealerListUrl and DEALER_LIST_URL, on the order host, are two different endpoints. Picking
	 * one by meaning rather than by exact name would call the wrong service.
	 */
	public static final String dealerListUrl = "http://www.carservice.example/api/service/dealers";
	public static final String agencyDetailUrl = "http://www.carservice.example/api/service/agency_detail?";

	// 报价提交、意向、砍价、活动、历史同步
	public static final String QUOTE_URL = "http://www.autoapp.example/api/service/quote_call?";
	public static final String INTENT_URL = "http://www.autoapp.example/api/service/intent?";
	public static final String QUOTE_ORDER_URL = "http://www.autoapp.example/api/service/quote_order?";
	public static final String MENU_URL = "http://www.autoapp.example/api/service/menu";
	public static final String CUT_PRICE_URL = "http://www.autoapp.example/api/service/cutprice_apply?";
	public static final String CUT_PRICE_TOTAL = "http://www.autoapp.example/api/service/cutprice_total?";
	public static final String CUT_PRICE_LIST = "http://www.autoapp.example/api/service/cutprice_list?";
	public static final String CUT_PRICE_MESSAGE = "http://www.autoapp.example/api/service/cutprice_messages?";
	public static final String sendMessageUrl = "http://www.autoapp.example/api/service/cutprice_message_send";
	/**
	 * BANNER_URL and bannerUrl differ only in letter case, yet they point to different paths. Java
	 * names are case-sensitive, so each reference selects exactly one of them.
	 */
	public static final String BANNER_URL = "http://www.autoapp.example/api/service/cutprice_banner?";
	public static final String bannerUrl = "http://www.autoapp.example/api/service/banner?";
	public static final String BARGAIN_LIST_URL = "http://www.autoapp.example/api/service/bargain_list";
	public static final String BARGAIN_DETAIL_URL = "http://www.autoapp.example/api/service/bargain_detail";
	public static final String BARGAIN_APPLY_URL = "http://www.autoapp.example/api/service/bargain_apply";
	public static final String BARGAIN_SUBMIT_URL = "http://www.autoapp.example/api/service/bargain_submit";
	public static final String CITY_AREA_URL = "http://www.autoapp.example/api/service/bargain_areas";
	public static final String synchroHistoryUrl = "http://www.autoapp.example/api/service/synchro_history";
	public static final String registerAppUserUrl = "http://www.autoapp.example/api/service/app_user_register?";

	// 订单、经销商优惠、优惠券、购车卡、提车单、投诉
	public static final String ORDER_LIST_URL = "http://www.carshop.example/api/service/order_list";
	public static final String DDP_ORDER_LIST_URL = "http://www.carshop.example/api/service/ddp_order_list";
	public static final String ORDER_SUBMIT_URL = "http://www.carshop.example/api/service/order_submit";
	/**
	 * Among the first seven constants of this group, only ORDER_OP_URL ends in '?'. The order
	 * list, submit, dealer and bid addresses do not.
	 */
	public static final String ORDER_OP_URL = "http://www.carshop.example/api/service/order_op?";
	public static final String DEALER_LIST_URL = "http://www.carshop.example/api/service/offer_dealers";
	public static final String DEALER_DETAIL_URL = "http://www.carshop.example/api/service/offer_dealer_detail";
	public static final String BID_PRICE_URL = "http://www.carshop.example/api/service/bid_price";
	public static final String VOUCHER_APPLY_URL = "http://www.carshop.example/api/service/voucher_apply?";
	public static final String VOUCHER_COUNT_URL = "http://www.carshop.example/api/service/voucher_count?";
	public static final String CARD_LIST_URL = "http://www.carshop.example/api/service/card_list?";
	public static final String CARD_DETAIL_URL = "http://www.carshop.example/api/service/card_detail?";
	public static final String CARD_SUBMIT_URL = "http://www.carshop.example/api/service/card_submit";
	public static final String saleCarLicensesUrl = "http://www.carshop.example/api/service/sale_licenses?";
	public static final String saleCarLicenseDetailUrl = "http://www.carshop.example/api/service/sale_license_detail?";
	public static final String COMPLAINT_OPTIONS = "http://www.carshop.example/api/service/complaint_options";
	public static final String COMPLAINT_SUBMIT = "http://www.carshop.example/api/service/complaint_submit";

	// 帐号
	public static final String loginUrl = "http://shop.example/app/passport/login.do";
	public static final String registerUrl = "http://shop.example/app/passport/register.do";
	public static final String sendCodeUrl = "http://shop.example/app/passport/sendcode.do";
	public static final String verifyCodeUrl = "http://shop.example/app/passport/verifycode.do";
	/**
	 * Of the five account constants, only userProfileUrl ends in '?'; the login, register and code
	 * addresses have none.
	 */
	public static final String userProfileUrl = "http://shop.example/app/passport/profile.do?";

	// 推荐应用
	public static final String recommendUrl = "http://mobile.carportal.example/column/recommend.at";
}
