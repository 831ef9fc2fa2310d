package app.location3;

/**
 * Cell snapshot; a fresh instance fails isValid because lac and cellId start at -1.
 */
public final class LocationInfo {
   public int lac = -1;
   public long cellId = -1L;
   public int mcc = -1;
   public int mnc = -1;
   public int minSignal = Integer.MAX_VALUE;
   public int maxSignal = Integer.MAX_VALUE;
   public long timestamp = 0L;
   public int signal = -1;
   public char networkType = '0';
   public int bestAccuracy = Integer.MAX_VALUE;
   public boolean valid = false;
   public int sampleCount = 0;
   public int age = 0;
   public String carrier = null;
   public String operatorName = null;
   public String label = null;

   public LocationInfo() {
      this.timestamp = System.currentTimeMillis();
   }

   public LocationInfo(int lac, long cellId, int mcc, int mnc, int signal, char networkType, int bestAccuracy) {
      this.lac = lac;
      this.cellId = cellId;
      this.mcc = mcc;
      this.mnc = mnc;
      this.signal = signal;
      this.networkType = networkType;
      this.timestamp = System.currentTimeMillis();
      this.bestAccuracy = bestAccuracy;
   }

   /**
    * Copies every field except minSignal and maxSignal, which keep their defaults; the timestamp
    * comes from the source, not the clock.
    */
   public LocationInfo(LocationInfo other) {
      this(other.lac, other.cellId, other.mcc, other.mnc, other.signal, other.networkType, other.bestAccuracy);
      this.timestamp = other.timestamp;
      this.carrier = other.carrier;
      this.label = other.label;
      this.sampleCount = other.sampleCount;
      this.age = other.age;
      this.operatorName = other.operatorName;
      this.valid = other.valid;
   }

   /**
    * Cells match only when lac, cellId, mnc and mcc agree and the operator names are equal or both
    * null.
    */
   public final boolean isSameCell(LocationInfo other) {
      if (this.lac == other.lac && this.cellId == other.cellId && this.mnc == other.mnc && this.mcc == other.mcc) {
         if (this.operatorName != null && this.operatorName.equals(other.operatorName)) {
            return true;
         } else {
            return this.operatorName == null && other.operatorName == null;
         }
      } else {
         return false;
      }
   }

   /**
    * A lac of 0 passes, but a cellId of 0 does not.
    */
   public final boolean isValid() {
      return this.lac > -1 && this.cellId > 0L;
   }
}
