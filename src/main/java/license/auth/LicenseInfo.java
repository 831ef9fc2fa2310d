/*
 * Holds five strings read from a JSON object under the keys "0" to "4". parse returns a filled
 * instance, or null if the text cannot be read as JSON. equals and hashCode use only the third,
 * fourth and fifth values, so two instances that differ only in the first two count as equal.
 */
package license.auth;

import app.errors.ErrorHolder;

import org.json.JSONObject;

public final class LicenseInfo {
	public String first, second, third, fourth, fifth;
	
	public static LicenseInfo parse(String json) {
		LicenseInfo info = new LicenseInfo();
		try {
			JSONObject jo = new JSONObject(json);
			// optString yields an empty string for a missing key instead of failing, so a partial
			// object still parses.
			info.first = jo.optString("0");
			info.second = jo.optString("1");
			info.third = jo.optString("2");
			info.fourth = jo.optString("3");
			info.fifth = jo.optString("4");
		}
		catch (Throwable e) {
			int debug = ErrorHolder._debug;
			info = null;
		}
		return info;
	}
	
	@Override
	public boolean equals(Object obj) {
		try {
			if (this == obj) return true;
			if (obj == null) return false;
			// Only an object of exactly this class can match; since the class is final, no
			// subclass instance can reach the field checks.
			if (LicenseInfo.class != obj.getClass()) return false;
			LicenseInfo other = (LicenseInfo)obj;
			if (third == null) {
				if (other.third != null) return false;
			} else if (!third.equals(other.third)) return false;
			if (fourth == null) {
				if (other.fourth != null) return false;
			} else if (!fourth.equals(other.fourth)) return false;
			if (fifth == null) {
				if (other.fifth != null) return false;
			} else if (!fifth.equals(other.fifth)) return false;
		}
		catch (Throwable e) {
			int debug = ErrorHolder._debug;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		try {
			result = prime * result + ((third == null) ? 0 : third.hashCode());
			result = prime * result + ((fourth == null) ? 0 : fourth.hashCode());
			result = prime * result + ((fifth == null) ? 0 : fifth.hashCode());
			return result;
		}
		catch (Throwable e) {
			int debug = ErrorHolder._debug;
		}
		return result;
	}
}
