package com.sohu.auto.buyauto.entitys;

/**
 * Unlike most entities in this package it is not Serializable, so Java serialization of it fails.
 */
public class AppUpdateInfo {

	/**
	 * 产品名称
	 */
	public String productName;

	/**
	 * 升级URL
	 */
	public String url;

	/**
	 * 描述
	 */
	public String desc;

	/**
	 * 最新版本号
	 */
	public String version;

	/**
	 * 是否需要强制升级
	 */
	public int mustUpdate;

	/**
	 * 版本更新描述
	 */
	public String versionDesc;

	/**
	 * 日期
	 */
	public String pubDate;

	/**
	 * 升级内容
	 */
	public String updateContent;

}
