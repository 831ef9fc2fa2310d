/*
 * Static log settings: a 1024 buffer size and the logs directory under AppDirs.rootPath.
 */
package app.log;

import java.io.File;

import app.storage.AppDirs;

public abstract class LogConfig {
	public static final int BUFFER_SIZE;
	/**
	 * path of logs/
	 */
	public static final String LOG_DIRECTORY;
	
	static {
		String separator = File.separator;
		BUFFER_SIZE = 1024;
		LOG_DIRECTORY = AppDirs.rootPath + separator + "logs";
	}
}
