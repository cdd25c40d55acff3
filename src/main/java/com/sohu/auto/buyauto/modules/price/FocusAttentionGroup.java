/*
 * Groups FocusAttentionItem entries under a group name and holds the FocusAttentionCarActivity
 * passed to its constructor.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.List;

public final class FocusAttentionGroup {
	/*分组名称*/
	public String groupName;
	/*分组下的所有组内项*/
	public List<FocusAttentionItem> items;
	
	final FocusAttentionCarActivity activity;
	
	public FocusAttentionGroup(FocusAttentionCarActivity activity) {
		this.activity = activity;
	}
}
