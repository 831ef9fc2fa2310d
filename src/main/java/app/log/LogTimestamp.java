/*
 * Holds a single mutable int counter and no other state.
 */
package app.log;

import java.text.SimpleDateFormat;

public final class LogTimestamp {
	public int counter;
	
	static {
		new SimpleDateFormat("yy.MM.dd.HH");
	}
}
