package com.sohu.auto.framework.utils;

import java.util.Date;

/**
 * 日期计算，用于判断缓存是否过期
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * Whole days from start to end (24-hour periods, truncated); negative when start is later.
	 */
	public static long daysBetween(Date start, Date end) {
		return (end.getTime() - start.getTime()) / (24L * 60 * 60 * 1000);
	}
}
