/*
 * Turns one location client report into a LocationBean and stores it as last_location in MMKV. It
 * then notifies LocationRepository, pushes the bean to the channel and stops the client.
 */
package app.net3;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.tencent.mmkv.MMKV;

import app.core.Storage;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.model2.LocationBean;
import kotlinx.coroutines.channels.SendChannel;
import repository.LocationRepository;

public final class LocationReceiver {
	public final SendChannel locationFlow;
	public final LocationClient locationService;

	public LocationReceiver(SendChannel locationFlow, LocationClient locationService) {
		this.locationFlow = locationFlow;
		this.locationService = locationService;
	}

	public final void onLocationReceived(BDLocation loc) {
		LocationBean bean;
		// Only the listed location types count as usable; any other type yields a null bean and a
		// warning log when the Warn level is enabled.
		switch (loc.getLocType()) {
			case 61:
			case 66:
			case 160:
			case 161:
			case 601:
			case 602:
			case 603: {
				// A timestamp below 1 is replaced by the current time; speed and radius become
				// null when absent, and direction is kept only for type 61.
				long timestamp = loc.getTimeStamp() < 1 ? System.currentTimeMillis() : loc.getTimeStamp();
				bean = new LocationBean(loc.getLatitude(), loc.getLongitude(),
						timestamp,
						loc.hasSpeed() ? loc.getSpeed() : null,
						loc.getLocType() == 61 ? loc.getDirection() : null,
						loc.hasRadius() ? loc.getRadius() : null,
						loc.getLocType(),
						loc.getSatelliteNumber());
				((MMKV) Storage.STORAGE.mmkv).encode("last_location", bean);
				LocationRepository.onLocationStored(bean);
				break;
			}
			default: {
				bean = null;
				if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
					Log.w("FLog.Location", "errorCode=" + loc.getLocType(), null);
				}
			}
		}
		// Null is offered too, so the channel's reader also learns of a failed report.
		locationFlow.offer(bean);
		var ls = locationService;
		// One fix per request: the client stops after each report (LocationClient.stop()).
		ls.stop();
	}
}
