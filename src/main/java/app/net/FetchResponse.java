/*
 * Wraps a fetch result whose source kind is picked by type: 0 means an HttpURLConnection, any
 * other value a ResourceHolder. getErrorMessage reads the connection's status and error body, and
 * close releases whichever source is held.
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

import resource.ResourceHolder;

/**
 * HTTP 响应数据
 */
public final class FetchResponse implements Closeable {
	public final int type;
	public final Object source;

	public FetchResponse(int type, Object source) {
		this.type = type;
		this.source = source;
	}

	/**
	 * Assumes source is an HttpURLConnection. Returns null for any 2xx status (e.g. 204 / 100 ==
	 * 2); for others such as 404 it builds "Unable to fetch <url>. Failed with 404" followed by
	 * each error-body line.
	 */
	public String getErrorMessage() {
		var conn = (HttpURLConnection) source;
		try {
			var responseCode = conn.getResponseCode();
			if (responseCode / 100 == 2) {
				return null;
			}
		} catch (IOException ignored) {
		}

		// Also reached when the first status read threw; if it throws again here, the error is
		// logged and its message returned.
		try {
			var sb = new StringBuilder();
			sb.append("Unable to fetch ").append(conn.getURL());
			sb.append(". ");
			sb.append("Failed with ").append(conn.getResponseCode()).append("\n");

			var errorStream = conn.getErrorStream();
			if (errorStream == null) {
				return sb.toString();
			}
			var reader = new BufferedReader(new InputStreamReader(errorStream));
			try {
				var s = new StringBuilder();
				String body;
				while ((body = reader.readLine()) != null) {
					s.append(body).append('\n');
				}
				sb.append(s.toString());
			} finally {
				// The reader, and with it the error stream, is closed even when reading fails, and
				// errors from closing are ignored.
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
			return sb.toString();
		} catch (IOException ex) {
			Logger.error("get error failed ", ex);
			return ex.getMessage();
		}
	}

	@Override
	public void close() {
		switch (type) {
			case 0:
				((HttpURLConnection) source).disconnect();
				break;
			default:
				((ResourceHolder) source).close();
		}
	}
}
