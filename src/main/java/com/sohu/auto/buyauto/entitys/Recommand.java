/*
 * Describes one recommended item by title, description, creator, image and download URL, with size
 * kept as text.
 */
package com.sohu.auto.buyauto.entitys;

public class Recommand {
	public String id;
	public String columnID;
	public String title;
	public String descript;
	public String creatorDate;
	public String creatorID;
	public String creatorName;
	public String imageUrl;
	public String downloadUrl ;
	public String size; 
}
