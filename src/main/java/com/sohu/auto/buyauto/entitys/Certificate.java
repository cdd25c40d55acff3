/*
 * Non-serializable record whose string fields mix snake_case and camelCase names. Some values
 * appear in both forms, such as offerState with offerstate and offer_state_info with
 * offerStateInfo, so a reader must check which one the writer sets. Numeric-looking values such as
 * finishInteger and dealercount are strings too.
 */
package com.sohu.auto.buyauto.entitys;

public class Certificate {

	public String usr_name;
	public String mobile_phone;
	public String car_style_id;
	public String modelname;
	public String pull_down_city;
	public String car_type;
	public String distill_car;// 成交车型
	public String dillcartime;// 限购截止时间
	public String facade_color;
	public String interior_color;
	public String usr_first_price;
	public String buy_car_type;
	public String finishInteger;// 完美值
	public String offer_id;// 报价id
	public String offerState;
	public String offerstate;// 报价状态
	public String pjInteger;// 评价完美值

	public String rid;// 报价返回id
	public String usr_quote_time;// 购车时间
	public String dealercount;// 经销商数量
	public String offer_state_info;
	public String offerStateInfo;// 报价状态信息
	public String offerStateTitle;// 报价状态标题
	public String btncss;// 按钮class
	public String btnpingjia;// 按钮点击封号
	public String btnname;// 按钮名字
	public String urlbtn;// 按顿url
	public String modifyphone;// 修改户号
	public String order;// 订单标题
	public String urlpingjia;// 评价订单的url
}
