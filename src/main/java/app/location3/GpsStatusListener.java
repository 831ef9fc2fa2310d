package app.location3;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

import app.locstate.DefaultLocation;
import app.locstate.LocationParams;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Legacy-status counterpart of GnssStatusCallback, where the constellation comes from the PRN
 * range instead of a type code.
 */
public final class GpsStatusListener implements GpsStatus.Listener {
   public final GnssLocationSource owner;
   /**
    * Last time usedSatellites was written; starting at 0 lets the first zero count through at
    * once.
    */
   public long lastFixTime;

   public GpsStatusListener(GnssLocationSource owner) {
      this.owner = owner;
      this.lastFixTime = 0L;
   }

   public final void onGpsStatusChanged(int event) {
      Float one = 1.0F;
      GnssLocationSource owner = this.owner;
      ArrayList galileoSats = owner.galileoSats;
      ArrayList glonassSats = owner.glonassSats;
      ArrayList beidouSats = owner.beidouSats;
      ArrayList gpsSats = owner.gpsSats;
      LocationManager locationManager = owner.locationManager;
      // Without a location manager every event is ignored; events other than 2 and 4 are ignored
      // too.
      if (locationManager != null) {
         // 2: GPS stopped
         if (event == 2) {
            // Only the used counts are reset here; the total and the unused counts keep their last
            // values.
            GnssLocationSource.setCurrentFix(owner, null);
            owner.started = false;
            GnssLocationSource.usedSatellites = 0;
            GnssLocationSource.usedGpsSatellites = 0;
            GnssLocationSource.glonassUsedCount = 0;
            GnssLocationSource.galileoUsedCount = 0;
            GnssLocationSource.beidouUsedCount = 0;
            return;
         }

         // 4: satellite status update
         if (event == 4 && owner.listening) {
            try {
               GpsStatus status = owner.gpsStatus;
               // The first call allocates a status object; later calls refill the same one in
               // place.
               if (status == null) {
                  owner.gpsStatus = locationManager.getGpsStatus(null);
               } else {
                  locationManager.getGpsStatus(status);
               }

               Iterator<GpsSatellite> iterator = owner.gpsStatus.getSatellites().iterator();
               System.currentTimeMillis();
               gpsSats.clear();
               beidouSats.clear();
               glonassSats.clear();
               galileoSats.clear();
               int usedInFix = 0;
               int usedGps = 0;

               while(iterator.hasNext()) {
                  GpsSatellite satellite = iterator.next();
                  ArrayList sat = new ArrayList();
                  // PRN 1 to 32 is GPS, 65 to 96 GLONASS, 201 to 261 BeiDou and 301 to 336
                  // Galileo; other PRNs count toward usedInFix when used but are listed nowhere.
                  int prn = satellite.getPrn();
                  sat.add(satellite.getAzimuth());
                  sat.add(satellite.getElevation());
                  sat.add(satellite.getSnr());
                  if (satellite.usedInFix()) {
                     ++usedInFix;
                     sat.add(one);
                     if (prn >= 1 && prn <= 32) {
                        ++usedGps;
                     }
                  } else {
                     sat.add(0.0F);
                  }

                  sat.add((float)prn);
                  if (prn >= 1 && prn <= 32) {
                     sat.add(one);
                     gpsSats.add(sat);
                  } else if (prn >= 201 && prn <= 261) {
                     sat.add(2.0F);
                     beidouSats.add(sat);
                  } else if (prn >= 65 && prn <= 96) {
                     sat.add(3.0F);
                     glonassSats.add(sat);
                  } else if (prn >= 301 && prn <= 336) {
                     sat.add(4.0F);
                     galileoSats.add(sat);
                  }
               }

               ArrayList all = new ArrayList();
               all.addAll(gpsSats);
               all.addAll(beidouSats);
               all.addAll(glonassSats);
               all.addAll(galileoSats);
               GnssLocationSource.updateSatellites(owner, all);
               owner.fixSatellites = GnssLocationSource.buildSatelliteList(owner, false, false, false, true);
               GnssLocationSource.dispatchSatellites(owner, owner.fixSatellites);
               GnssLocationSource.buildSatelliteList(owner, true, true, true, true);
               owner.allSatellites = GnssLocationSource.buildSatelliteList(owner, true, true, true, false);
               GnssLocationSource.dispatchSatellites(owner, owner.allSatellites);
               if (DefaultLocation.defaults.satelliteMode == 1) {
                  LocationParams.reportSatellites(owner.allSatellites);
               }

               // A zero GPS count never overwrites the previous value.
               if (usedGps > 0) {
                  GnssLocationSource.usedGpsSatellites = usedGps;
               }

               // A non-zero count is written at once, but a zero count replaces it only after more
               // than 100 ms since the last write: a zero 50 ms after a count of 6 keeps 6.
               if (usedInFix > 0) {
                  long now = System.currentTimeMillis();
                  this.lastFixTime = now;
                  GnssLocationSource.usedSatellites = usedInFix;
               } else if (System.currentTimeMillis() - this.lastFixTime > 100L) {
                  long now = System.currentTimeMillis();
                  this.lastFixTime = now;
                  GnssLocationSource.usedSatellites = usedInFix;
               }

               GnssLocationSource.lastUpdateTime = System.currentTimeMillis();
            } catch (Exception e) {
            }
         }
      }
   }
}
