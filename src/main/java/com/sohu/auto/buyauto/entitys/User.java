/*
 * Holds a user profile made mostly of Strings, with sex as an int. cityCode is the only field
 * given an initial value, and the other reference fields start null.
 */
package com.sohu.auto.buyauto.entitys;

public class User {

	public String id;
	public String message;
	public String level;
	public String nickName;
	public String trueName;
	public String score;
	public String gold;
	public String notice;
	public int sex;
	public String birth;
	public String cityCode = "";
	public String cityName;
	public String licenceApplytime ;
	public String licneceNum;
	public String telphoneNo ;
	public String headImg;
	@Override
	public String toString() {
		return "User [id=" + id + ", message=" + message + ", level=" + level + ", nickName=" + nickName + ", trueName="
				+ trueName + ", score=" + score + ", gold=" + gold + ", notice=" + notice + ", sex=" + sex + ", birth="
				+ birth + ", cityCode=" + cityCode + ", cityName=" + cityName + ", licenceApplytime=" + licenceApplytime
				+ ", licneceNum=" + licneceNum + ", telphoneNo=" + telphoneNo + ", headImg=" + headImg
				+ "]";
	}
	
}
