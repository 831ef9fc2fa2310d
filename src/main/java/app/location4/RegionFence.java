/*
 * Models a fixed closed boundary of 96 longitude/latitude vertices as a ring of 95 FenceSegment
 * edges and tests points against it; separately, it assembles a device and SDK parameter string.
 * getInstance builds the edges once into content, scaling every coordinate by 100000. contains
 * scales its query point the same way, returns true at once for a point lying on an edge, and
 * otherwise sums a winding number over the edges. buildQuery combines GlobalConfig flags, fresh
 * GNSS satellite counts and Android Build values.
 */
package app.location4;

import android.os.Build;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

import app.location3.GnssLocationSource;
import rc.GeoPoint2;
import coroutines.CoroutineExceptions;

public final class RegionFence
{

    public static RegionFence                     instance;
    public static String                          cachedInfo;
    public static String                          cachedParams;
    /**
     * Longitudes of the 96 vertices in degrees, paired with boundaryLat by index; the last entry
     * repeats the first, so the ring closes.
     */
    public final static double[]                  boundaryLng = { 110.389648d, 105.070224d, 96.898845d, 95.617053d, 93.822557d,
            91.387165d, 91.387165d, 89.079901d, 87.221341d, 86.259997d, 85.170461d, 85.234525d, 82.863261d, 81.901917d, 79.594685d,
            80.395798d, 79.931142d, 77.800174d, 75.252622d, 73.490158d, 73.185732d, 73.874699d, 74.403435d, 74.099003d, 75.460905d,
            76.77474d, 78.280852d, 78.15266d, 78.37698d, 78.8897d, 79.690818d, 81.196914d, 81.805762d, 83.888674d, 85.939538d, 87.862215d,
            89.031847d, 90.057287d, 91.098741d, 92.156213d, 93.742421d, 95.825333d, 97.956327d, 97.123143d, 98.212679d, 99.206055d,
            101.657471d, 102.52267d, 102.23427d, 105.022158d, 106.095662d, 107.858116d, 111.639396d, 109.588503d, 112.280343d, 117.792023d,
            118.945559d, 114.203031d, 118.689303d, 123.143466d, 122.726858d, 120.932369d, 123.415857d, 122.374385d, 122.134054d,
            121.586108d, 121.17271d, 120.676006d, 120.243409d, 122.790961d, 122.871076d, 121.300884d, 122.134052d, 123.736285d, 126.412019d,
            128.559027d, 129.712627d, 131.218707d, 131.987795d, 133.622084d, 135.60888d, 131.378992d, 130.866224d, 128.623088d, 126.091572d,
            124.393204d, 122.214164d, 119.65058d, 119.778772d, 118.561044d, 116.510192d, 114.811824d, 119.073776d, 116.446096d,
            111.735536d, 110.389648d };
    /**
     * Latitudes matching boundaryLng entry by entry, also ending where they start.
     */
    public final static double[]                  boundaryLat = { 43.216755d, 42.378597d, 43.172612d, 44.421188d, 45.097508d, 45.565732d,
            47.334548d, 48.687188d, 49.62362d, 48.947316d, 48.479092d, 47.334548d, 47.438596d, 46.03394d, 45.201556d, 43.344095d, 42.328663d,
            41.395882d, 40.829126d, 39.955382d, 39.258748d, 38.361382d, 38.054394d, 37.168842d, 36.389553d, 35.362313d, 34.311457d,
            32.587581d, 31.572149d, 30.781055d, 30.438642d, 29.77743d, 30.09623d, 28.714766d, 27.71114d, 27.581258d, 27.014504d,
            27.781984d, 27.510415d, 26.506787d, 26.707513d, 27.959095d, 27.29788d, 23.649404d, 23.62579d, 21.677574d, 20.780213d,
            21.323353d, 22.185291d, 22.315173d, 22.515897d, 16.802289d, 13.198973d, 0.693351d, 1.541191d, 10.504055d, 15.591095d,
            17.892375d, 19.951383d, 22.187501d, 25.375613d, 25.617568d, 30.627458d, 31.082902d, 31.894166d, 32.503117d, 32.805056d,
            34.256784d, 35.155304d, 36.90119d, 37.83411d, 37.940728d, 38.64708d, 38.966937d, 40.979374d, 41.253698d, 42.069802d,
            42.48888d, 44.65045d, 44.691252d, 48.620679d, 48.091311d, 49.194151d, 50.032311d, 53.274665d, 53.627577d, 53.892257d,
            52.987929d, 52.017425d, 50.230825d, 50.186707d, 47.495779d, 47.341379d, 46.503219d, 45.245983d, 43.216755d };

    public Serializable                           content;

    /** The product name and version sent as "&prod=" when no client names one. */
    public static String                          cachedModel;
    public static String                          cachedVersion;
    public Object                                 segments;

    /**
     * A three-way sign with a 1e-8 dead zone, so rounding noise in cross products counts as zero;
     * e.g. sign(5e-9) is 0 and sign(-2e-8) is -1.
     */
    public static int sign(double value)
    {
        if (value < -1.0E-8d) {
            return -1;
        }
        if (value > 1.0E-8d) {
            return 1;
        }
        return 0;
    }

    /**
     * Builds the shared fence on the first call and returns the same object after that.
     */
    public static RegionFence getInstance()
    {
        if (instance == null) {
            RegionFence fence = new RegionFence();
            fence.content = null;
            fence.content = new LinkedList();
            int index = 0;
            // Each pass builds its first point before ++index runs, because Java evaluates
            // arguments left to right. The 95 passes therefore give edges 0→1 through 94→95, and
            // the ring closes since vertex 95 equals vertex 0. As an example of the scaling,
            // 110.389648° becomes 11038964.8.
            while (index < 95) {
                ((LinkedList) fence.content).add(new FenceSegment(fence, new GeoPoint2(100000.0d * boundaryLng[index], 100000.0d * boundaryLat[index], 2), new GeoPoint2(100000.0d
                        * boundaryLng[(++index)], 100000.0d * boundaryLat[index], 2)));
            }
            instance = fence;
        }
        return instance;
    }

    /**
     * Always appends sdk, cu or im, fw, lt, mb, resid and os. When full is true it also adds the
     * address, adtp, sema, coordinate, satellite and OS-release parts.
     */
    public String buildQuery(boolean full) {
        StringBuffer buffer = new StringBuffer(256);
        buffer.append("&sdk=9.663");
        if (full) {
            if (GlobalConfig.addrType.equals("all"))
                buffer.append("&addr=allj2");
            if (GlobalConfig.needAdtp)
                buffer.append("&adtp=n2");
            if ((GlobalConfig.needApTag) || (GlobalConfig.needApTagD)) {
                // Each selected tag ends with '|', so with both flags set the result is
                // &sema=aptag|aptagd2|.
                buffer.append("&sema=");
                if (GlobalConfig.needApTag)
                    buffer.append("aptag|");
                if (GlobalConfig.needApTagD)
                    buffer.append("aptagd2|");
            }
        }
        String str;
        if (full) {
            buffer.append("&coor=gcj02");
            // satellite info is only sent while the last GPS status is fresh
            long elapsed = System.currentTimeMillis() - GnssLocationSource.gpsStatusTime;
            // elapsed >= 0 drops a status time later than now, as happens after the clock is set
            // back.
            if (elapsed >= 0L && elapsed < 3000L) {
                str = CoroutineExceptions.formatPair(GnssLocationSource.visibleSatellites, GnssLocationSource.usedSatellites, "&gsvn=", "&gsfn=");
            } else {
                str = null;
            }
            if (str != null)
                buffer.append(str);
        }
        if ((String) this.content == null) {
            buffer.append("&im=null");
        } else {
            buffer.append("&cu=");
            buffer.append((String) this.content);
        }
        buffer.append("&fw=9.663");
        buffer.append("&lt=1");
        buffer.append("&mb=");
        buffer.append(Build.MODEL);
        buffer.append("&resid=12");
        buffer.append("&os=A");
        buffer.append(Build.VERSION.SDK_INT);
        if (full) {
            buffer.append("&sv=");
            str = Build.VERSION.RELEASE;
            if ((str != null) && (str.length() > 6))
                str = str.substring(0, 6);
            buffer.append(str);
        }
        return buffer.toString();
    }

    /**
     * Winding-number test against the boundary; points on an edge and errors count as inside.
     */
    public boolean contains(double longitude, double latitude) {
        // Scaling the query point like the stored vertices keeps the 1e-8 tolerances in the same
        // units.
        double x = longitude * 100000.0D;
        double y = latitude * 100000.0D;
        try {
            int winding = 0;
            Iterator iterator = ((LinkedList) this.content).iterator();
            while (iterator.hasNext()) {
                FenceSegment segment = (FenceSegment) iterator.next();
                GeoPoint2 start = segment.start;
                GeoPoint2 end = segment.end;
                double endLng = end.lng;
                double startLng = start.lng;
                double endLat = end.lat;
                double startLat = start.lat;
                // A point that is collinear with the edge and inside its bounding box, widened by
                // 1e-8, lies on the boundary.
                if ((sign((y - startLat) * (endLng - startLng) - (endLat - startLat) * (x - startLng)) == 0) && (x < Math.max(startLng, end.lng) + 1.0E-008D)
                        && (x > Math.min(startLng, end.lng) - 1.0E-008D) && (y < Math.max(startLat, end.lat) + 1.0E-008D)
                        && (y > Math.min(startLat, end.lat) - 1.0E-008D)) {
                    return true;
                }
                double edgeEndLng = end.lng;
                double edgeStartLng = start.lng;
                double edgeEndLat = end.lat;
                double edgeStartLat = start.lat;
                // side is the cross product of the edge vector with the start-to-point vector. It
                // is positive when the point lies left of the edge as the edge runs from start to
                // end.
                int side = sign((y - edgeStartLat) * (edgeEndLng - edgeStartLng) - (edgeEndLat - edgeStartLat) * (x - edgeStartLng));
                int startSide = sign(start.lat - y);
                int endSide = sign(end.lat - y);
                // An edge that rises past y with the point on its left adds one, and an edge that
                // falls past y with the point on its right subtracts one. Using <= at only one end
                // means a vertex exactly at y is counted by just one of its two edges.
                if ((side > 0) && (startSide <= 0) && (endSide > 0)) {
                    winding += 1;
                }
                if ((side < 0) && (endSide <= 0) && (startSide > 0)) {
                    winding--;
                }
            }
            // For example, take the ring (0,0),(0,10),(10,10),(10,0) and the point (5,5). Only
            // edge (10,10)→(10,0) counts, because it falls with the point on its right, so winding
            // is -1 and the result is true.
            return winding != 0;
        } catch (Exception exception) {
        }
        return true;
    }
}
