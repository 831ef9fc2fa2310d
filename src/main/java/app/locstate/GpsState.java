/*
 * Holds one GPS record: position, label lists, source and type, and send flags. reset prepares the
 * record for a new type by filling labels with placeholder entries. toGpsTime starts from
 * PrefStore.baseDate counted in seconds since 1970-01-01 and adds a GPS week and second-of-week.
 */
package app.locstate;

import java.util.ArrayList;

public final class GpsState {
    /*纬度*/
    public double latitude = 0.0;
    /*经度*/
    public double longitude = 0.0;
    /*高度*/
    public double altitude = 0.0;
    /*数据标签信息*/
    public ArrayList labels = null;
    /*其他数据标签信息*/
    public ArrayList otherLabels = null;
    /*数据来源*/
    public int sourceId = 0;
    /*定位类型*/
    public int locType = 0;
    /*时间戳*/
    public long timestamp = 0;
    public int count = 0;
    /*标识数据是否有效*/
    public boolean valid = false;
    /*标识数据是否发送*/
    public boolean sent = false;
    public GpsTime gpsTime = null;


    /**
     * 根据基准日期、GPS周数和周内秒计算时间
     */
    public final GpsTime toGpsTime(double gpsSeconds, int gpsWeek) {
        int[] MONTH = new int[]{1, 32, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
        GpsTime gpsTime = new GpsTime();
        double baseDate[] = PrefStore.baseDate;
        int year = (int) baseDate[0];
        int month = (int) baseDate[1];
        int day = (int) baseDate[2];
        // An out-of-range base date skips this block, so seconds start from 0 and only the week
        // offset is added.
        if (year >= 1970 && 2099 >= year && month >= 1 && 12 >= month) {
            int k = 0;
            if ((year % 4) == 0 && month >= 3) {
                //闰年且在3月以后多一天
                k = 1;
            }

            // Counts days since 1970-01-01: (year - 1969) / 4 counts the leap years before this
            // one, and MONTH gives the 1-based day of year on which each month starts. For
            // 1999-08-22 this is 29*365 + 7 + 213 + 22 - 2 + 0 = 10825 days, or 935280000 seconds
            // at midnight.
            int days = (year - 1970) * 365 + ((year - 1969) / 4) + MONTH[month - 1] + day - 2 + k;
            int time = days * 24 * 60 * 60 + (int) baseDate[3] * 3600 + (int) baseDate[4] * 60 + (int) Math.floor(baseDate[5]);
            gpsTime.fraction = baseDate[5] - (int) Math.floor(baseDate[5]);
            gpsTime.seconds = time;
        }
        // Values beyond ±1e9 seconds count as zero.
        if (gpsSeconds < -1e9 || gpsSeconds > 1e9) {
            gpsSeconds = 0.0;
        }
        // One week is 604800 seconds. For example, week 2 and 3.5 s add 1209603 to seconds and
        // leave a fraction of 0.5.
        gpsTime.seconds += gpsWeek * 7 * 24 * 60 * 60 + (int) gpsSeconds;
        gpsTime.fraction = gpsSeconds - (int) gpsSeconds;
        return gpsTime;
    }


    public final void reset(int sourceId, int locType) {
        int count = 0;
        // The placeholder count comes from the new locType passed in. Unlisted types give 0.
        switch (locType) {
            case 257:
            case 769:
                count = 5;
                break;
            case 1281:
                count = 3;
                break;
            case 1282:
                count = 10;
                break;
            case 1537:
                count = 6;
                break;
        }

        // Existing lists are cleared and reused rather than replaced.
        if (this.labels != null) {
            this.labels.clear();
        } else {
            this.labels = new ArrayList();
        }
        if (this.otherLabels != null) {
            this.otherLabels.clear();
        } else {
            this.otherLabels = new ArrayList();
        }
        for (int i = 0; i < count; i++) {
            this.labels.add("None");
        }

        this.sourceId = sourceId;
        this.locType = locType;
        this.valid = false;
        this.sent = false;
        this.timestamp = 0;
    }
}
