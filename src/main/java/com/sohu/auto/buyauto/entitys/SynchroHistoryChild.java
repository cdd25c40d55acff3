/*
 * Pairs a carTypeId with a carStyleId, and SynchroHistoryGroup lists these per city.
 */
package com.sohu.auto.buyauto.entitys;

public class SynchroHistoryChild {

	public String carTypeId;
	public String carStyleId;
}
