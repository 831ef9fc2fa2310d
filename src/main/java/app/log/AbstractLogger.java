package app.log;

import app.executor.LogConfig;

public abstract class AbstractLogger {
	/**
	 * Volatile so changes made on other threads are seen by publish.
	 */
	public volatile int level;
	public volatile boolean enabled;
	public Sentinel handler;
	
	public AbstractLogger() {
		Sentinel handler = Sentinel.CONSOLE;
		// forces LogConfig initialization
		int bufferSize = LogConfig.BUFFER_SIZE;
		// info, warn and error levels
		this.level = 60;
		this.enabled = true;
		this.handler = handler;
		this.level = 60;
		this.enabled = true;
		this.handler = handler;
	}
	
	/**
	 * Write a log message to the target, if the logger is enabled and its level matches
	 * @param level The level bit of this message
	 * @param thread The thread that generated this message
	 * @param timestamp The timestamp of this message
	 * @param tag The tag of this message
	 * @param message The message
	 * @param throwable Provided exception
	 */
	public final void publish(int level, Thread thread, long timestamp, String tag, String message, Throwable throwable) {
		// Every bit of the message level must be set in this.level: with 60, level 8 passes, 2
		// fails, and 0 always passes.
		if (enabled && (level == (this.level & level))) {
			write(level, thread, timestamp, tag, message, throwable);
		}
	}
	
	public abstract void write(int level, Thread thread, long timestamp, String tag, String message, Throwable throwable);
}
