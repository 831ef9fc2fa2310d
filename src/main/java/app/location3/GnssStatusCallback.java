package app.location3;

import android.location.GnssStatus;

import app.locstate.DefaultLocation;
import app.locstate.LocationParams;

import java.util.ArrayList;

/**
 * Rebuilds the four per-constellation satellite lists and the shared counters on each status
 * update.
 */
public final class GnssStatusCallback extends GnssStatus.Callback {
   public final GnssLocationSource owner;

   public GnssStatusCallback(GnssLocationSource owner) {
      this.owner = owner;
   }

   public final void onFirstFix(int ttffMillis) {
   }

   public final void onSatelliteStatusChanged(GnssStatus status) {
      Float one = 1.0F;
      GnssLocationSource owner = this.owner;
      ArrayList gpsSats = owner.gpsSats;
      ArrayList galileoSats = owner.galileoSats;
      ArrayList glonassSats = owner.glonassSats;
      ArrayList beidouSats = owner.beidouSats;
      // Returning here, before the clears, keeps the previous lists and counters.
      if (owner.locationManager == null || status == null) {
         return;
      }

      System.currentTimeMillis();
      int satelliteCount = status.getSatelliteCount();
      gpsSats.clear();
      beidouSats.clear();
      glonassSats.clear();
      galileoSats.clear();
      int total = 0;
      int usedInFix = 0;
      int usedGps = 0;

      // each entry: azimuth, elevation, C/N0, used flag, svid, constellation code
      for(int i = 0; i < satelliteCount; ++i) {
         ++total;
         ArrayList sat = new ArrayList();
         int constellation = status.getConstellationType(i);
         sat.add(status.getAzimuthDegrees(i));
         sat.add(status.getElevationDegrees(i));
         sat.add(status.getCn0DbHz(i));
         if (status.usedInFix(i)) {
            ++usedInFix;
            // The shared Float 1 marks a satellite used in the fix; 0 marks it unused.
            sat.add(one);
            if (constellation == 1) {
               ++usedGps;
            }
         } else {
            sat.add(0.0F);
         }

         sat.add((float)status.getSvid(i));
         if (constellation == 1) {
            sat.add(one);
            gpsSats.add(sat);
         } else if (constellation == 5) {
            sat.add(2.0F);
            beidouSats.add(sat);
            owner.lastBeidouSeenTime = System.currentTimeMillis();
         } else if (constellation == 3) {
            sat.add(3.0F);
            glonassSats.add(sat);
         } else if (constellation == 6) {
            sat.add(4.0F);
            galileoSats.add(sat);
         }
      }

      // The merged order is GPS, BeiDou, GLONASS, Galileo, and updateSatellites receives it before
      // either list is built.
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

      // usedSatellites counts every constellation, usedGpsSatellites only GPS. Example: 3 GPS and
      // 2 GLONASS satellites in the fix give 5 and 3.
      GnssLocationSource.usedSatellites = usedInFix;
      GnssLocationSource.usedGpsSatellites = usedGps;
      GnssLocationSource.satelliteTotal = total;
      GnssLocationSource.lastUpdateTime = System.currentTimeMillis();
      GnssLocationSource.glonassUsedCount = GnssLocationSource.filterSatellites(glonassSats, true).size();
      GnssLocationSource.galileoUsedCount = GnssLocationSource.filterSatellites(galileoSats, true).size();
      GnssLocationSource.beidouUsedCount = GnssLocationSource.filterSatellites(beidouSats, true).size();
      GnssLocationSource.gpsUnusedCount = GnssLocationSource.filterSatellites(gpsSats, false).size();
      GnssLocationSource.glonassUnusedCount = GnssLocationSource.filterSatellites(glonassSats, false).size();
      GnssLocationSource.galileoUnusedCount = GnssLocationSource.filterSatellites(galileoSats, false).size();
      GnssLocationSource.beidouUnusedCount = GnssLocationSource.filterSatellites(beidouSats, false).size();
   }

   public final void onStarted() {
   }

   /**
    * Clears the fix and all counters; lastUpdateTime and the satellite lists are left as they are.
    */
   public final void onStopped() {
      GnssLocationSource.setCurrentFix(this.owner, null);
      this.owner.started = false;
      GnssLocationSource.usedSatellites = 0;
      GnssLocationSource.usedGpsSatellites = 0;
      GnssLocationSource.glonassUsedCount = 0;
      GnssLocationSource.galileoUsedCount = 0;
      GnssLocationSource.beidouUsedCount = 0;
      GnssLocationSource.gpsUnusedCount = 0;
      GnssLocationSource.glonassUnusedCount = 0;
      GnssLocationSource.galileoUnusedCount = 0;
      GnssLocationSource.beidouUnusedCount = 0;
      GnssLocationSource.satelliteTotal = 0;
   }
}
