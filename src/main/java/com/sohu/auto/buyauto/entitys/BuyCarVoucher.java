/*
 * Non-serializable set of string fields. City and province each appear twice, as pullDown name and
 * id pairs and as plain name and code pairs, so a reader must use the pair the writer filled.
 */
package com.sohu.auto.buyauto.entitys;

/**
 * 购车凭证（申请凭证之初填写信息变量）
 * 
 */
public class BuyCarVoucher
{
	public String quoteId;
	public String facadeColor;
	public String interiorColor;
	public String pullDownCity;
	public String pullDownCid;
	public String pullDownProvincial;
	public String pullDownPid;
	public String cityCode;
	public String city;
	public String provincialCode;
	public String provincial;
	public String mobilePhone;
	public String source;
	public String usrId;
	public String usrName;
	public String usrFirstPrice;
	public String usrMail;
}
