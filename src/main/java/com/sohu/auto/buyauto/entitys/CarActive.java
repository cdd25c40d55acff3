package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class CarActive implements Serializable
{

	public String id;
	public String dealerId;
	public String dealerZhName;
	public String dealerShortName;
	public String city; // 城市
	public String activeType;// 活动类型：
	public String activeName;// 活动名称
	public String activeTime;// 活动时间
	public String recruitBtime;// 报名开始时间
	public String recruitEtime;// 报名结束时间
	public String ctime; // 发布时间
	public String modelIds;// 对应车型ID
	public String modelNames;// 对应车型
	/**
	 * signUpCount is text; parse it before any arithmetic, and expect a number format error on
	 * non-numeric input.
	 */
	public String signUpCount; // 已报名人数
	public String serveurl;
	public String status;// 状态0：未审核1:审核通过2:审核失败
	public String tel; // 电话
	public String activeInfo;// activeinfo 活动详情
	public String areaInfo;// areainfo 活动地点文字描述
	public String areaMapInfo;// areamapinfo 活动地点地图信息(进行解析得到一个List<Address>集合)
}
