package app.net3;

import base.AppContextProvider;

/**
 * Whether the app is in the background, as the realtime socket's reconnect delays need it.
 */
public final class AppState {
	public static final AppState INSTANCE = new AppState();

	private AppState() {
	}

	/** True while no activity is started (AppContextProvider.stateFlow is false). */
	public boolean isInBackground() {
		return !Boolean.TRUE.equals(AppContextProvider.stateFlow.getValue());
	}
}
