/*
 * Sorts ItemInfo objects by ascending position using the raw difference, so positions 2 and 5 give
 * -3.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import java.util.Comparator;

final class ItemPositionComparator  implements Comparator {

	@Override
	public final int compare(Object first, Object second) {
		ItemInfo lhs, rhs;
		lhs = (ItemInfo)first;
		rhs = (ItemInfo)second;
		return lhs.position - rhs.position;
	}

}
