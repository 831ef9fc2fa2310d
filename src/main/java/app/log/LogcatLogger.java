/*
 * Forwards log records to Android logcat through one shared INSTANCE, picking the Log call from
 * the level bit.
 */
package app.log;

import app.executor.LogConfig;

import android.util.Log;

public final class LogcatLogger extends AbstractLogger {
	public static final LogcatLogger INSTANCE;
	
	static {
		// forces LogConfig initialization
		int bufferSize = LogConfig.BUFFER_SIZE;
		INSTANCE = new LogcatLogger();
	}
	
	/**
	 * @param level 1 verbose, 2 debug, 4 info, 8 warn, 16 and 32 error
	 */
	@Override
	public final void write(int level, Thread thread, long timestamp, String tag, String message, Throwable exc) {
		// Only exact single-bit values are mapped; combined bits fall to default and print
		// nothing. Under the default mask 60, publish never passes 1 or 2 here.
		switch (level) {
			case 1:
				Log.v(tag, message, exc);
				break;
			case 2:
				Log.d(tag, message, exc);
				break;
			case 4:
				Log.i(tag, message, exc);
				break;
			case 8:
				Log.w(tag, message, exc);
				break;
			case 16:
				Log.e(tag, message, exc);
				break;
			case 32:
				Log.e(tag, message, exc);
				break;
			default:
				break;
		}
	}
}
