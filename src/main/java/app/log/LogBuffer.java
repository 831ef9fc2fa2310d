/*
 * Concurrent queue of log lines that can be iterated or copied into a FileWriter in chunks the
 * size of a caller-supplied char buffer.
 */
package app.log;

import java.io.FileWriter;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogBuffer implements Iterable<String> {
	public ConcurrentLinkedQueue<String> lines;
	public AtomicInteger count;
	
	/**
	 * 构建空日志缓冲区。
	 */
	public LogBuffer() {
		lines = new ConcurrentLinkedQueue<>();
		count = new AtomicInteger(0);
	}
	
	/**
	 * 经字符缓冲区分块调用 {@link FileWriter#write(char[], int, int)} 写出所有行，最后 flush
	 */
	public final void drainTo(FileWriter writer, char[] buffer) {
		// A null writer, a null buffer or an empty buffer writes and flushes nothing.
		if (writer == null || buffer == null || buffer.length == 0) {
			return;
		}
		int length = buffer.length;
		int remain = length;
		int offset = 0;
		for (var line : lines) {
			int len = line.length();
			// Lines are split across buffer fills and joined with no separator. With a 4-char
			// buffer, "abc" then "de" writes "abcd" when the buffer fills, leaving "e" for the
			// tail write.
			for (int i = 0, n = 0; len > 0; i += n, len -= n) {
				n = remain > len ? len : remain;
				line.getChars(i, i + n, buffer, offset);
				offset += n;
				if ((remain -= n) == 0) {
					try {
						// Write failures are swallowed and copying goes on.
						writer.write(buffer, 0, length);
					} catch (Exception e) {
					}
					remain = length;
					offset = 0;
				}
			}
		}
		// 剩余文本
		if (offset > 0) {
			try {
				writer.write(buffer, 0, offset);
			} catch (Exception e) {
			}
		}
		try {
			writer.flush();
		} catch (Exception e) {
		}
	}

	@Override
	public final Iterator<String> iterator() {
		return lines.iterator();
	}
}
