/*
 * Holds a log entry with an int type plus id, bi and startTime kept as text.
 */
package com.sohu.auto.buyauto.entitys;

public class StatLog {

	public int type;
	public String id;
	public String bi;
	public String startTime;
}
