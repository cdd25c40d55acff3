/*
 * Holds one voucher as serializable public Strings covering id, money, status, expiry, pay time,
 * type, code and the owner's contact details.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class Voucher implements Serializable {

	public String vid;
	public String money;
	public String status;
	public String expiryDate;
	public String info;
	

	public String payVoucherTime;
    public String ptype;
    public String marker;
    public String expiryStatus;
    
    /**
     * These Str fields sit beside money and expiryDate, and nothing here derives one from the
     * other, so both must be set.
     */
    public String moneyStr;
    public String expiryDateStr;
    public String vexpiryDateStr;
    public String type;
    public String mobilePhone;
    public String usrMail;
    public String pid;
    public String voucherCode ;
    public String usrMarker;

}
