/*
 * Holds a label and a list of Recommand entries, plus a reference to the owning
 * RecommendListActivity.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.entitys.Recommand;

import java.util.List;

public final class RecommendListData {
	public String label;
	public List<Recommand> recommends;
	final RecommendListActivity activity;

	public RecommendListData(RecommendListActivity activity) {
		this.activity = activity;
	}
}
