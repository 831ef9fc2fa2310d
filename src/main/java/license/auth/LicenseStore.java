/*
 * Opens the private "license_auth" shared preferences and keeps both the preferences and one
 * editor for them; the no-argument constructor leaves both null.
 */
package license.auth;

import android.content.Context;
import android.content.SharedPreferences;

public final class LicenseStore {
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	
	public LicenseStore(Context context) {
		preferences = context.getSharedPreferences("license_auth", Context.MODE_PRIVATE);
		editor = preferences == null ? null : preferences.edit();
	}
	
	public LicenseStore() {
	}
}
