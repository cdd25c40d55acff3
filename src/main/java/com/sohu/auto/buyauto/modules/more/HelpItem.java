/*
 * A help entry: a title, its content lines, and the HelpActivity that created it.
 */
package com.sohu.auto.buyauto.modules.more;

import java.util.List;

public final class HelpItem {
	public String title;
	public List<String> contents;
	final HelpActivity helpActivity;
	public HelpItem(HelpActivity activity) {
		this.helpActivity = activity;
	}
}
