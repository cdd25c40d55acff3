package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

/**
 * Prices are doubles, so display or comparison must allow for floating-point rounding.
 */
public class BidPrice implements Serializable
{
	public String carInfo;//car style & car type & model & color
	public double p1;//B6新车
	public double p2;//B5新车
	public double p3;//B6二手车
	public double p4;//B5二手车
	public double p5;//手车目前竞价
	public int    status;//订单状态 1竞拍中 2待确认 3竞拍成功 4 竞拍失败 5 已取消
}
