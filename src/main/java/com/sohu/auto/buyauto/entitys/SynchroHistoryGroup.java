/*
 * Groups SynchroHistoryChild entries under one cityId, with items starting as an empty list rather
 * than null.
 */
package com.sohu.auto.buyauto.entitys;

import java.util.ArrayList;
import java.util.List;

public class SynchroHistoryGroup {

	public String cityId;
	public List<SynchroHistoryChild> items = new ArrayList<SynchroHistoryChild>();
}
