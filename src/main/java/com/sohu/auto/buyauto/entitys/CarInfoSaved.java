/*
 * Serializable row of five strings: brand, model-detail id, year, description and image.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * 保存到表：car_info_saved
 * 
 */
public class CarInfoSaved implements Serializable
{
	public String brand;
	public String carModelDetailId;
	public String year;
	public String des;
	public String img;
}
