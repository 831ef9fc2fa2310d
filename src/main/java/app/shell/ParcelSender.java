/*
 * Serves two sink roles chosen by constructor. With a MapStatusInfo owner, accept turns a
 * LogSink's entries into Bundles, marshals them through a Parcel and writes them as one timed
 * sample to the owner's output. With a q3.a_2 owner, a adds offset and flags into two per-id
 * running totals, where those fields hold the elapsed time and the count.
 */
package app.shell;

import af.g0_2;

import android.os.Bundle;
import android.os.Parcel;

import i3.s_2;

import java.util.ArrayList;
import java.util.HashMap;

import w3.a0_2;

public final class ParcelSender implements i3.h_2, i3.l_2 {
    public final Object owner; // MapStatusInfo or q3.a_2
    public final long offset;
    public final int flags;

    public ParcelSender(MapStatusInfo owner, long offset, int flags) {
        this.owner = owner;
        this.offset = offset;
        this.flags = flags;
    }
    /**
     * Stores elapsedRealtimeMs in offset and count in flags for use by a.
     */
    public ParcelSender(q3.a_2 owner, int count, long elapsedRealtimeMs, long getOutputStreamDurationUs) {
        this.owner = owner;
        this.flags = count;
        this.offset = elapsedRealtimeMs;
    }


    /**
     * Adds offset to map i and flags to map h under the id built from owner.b and owner.d,
     * treating a missing entry as 0, so an i entry of 500 with offset 200 becomes 700. Does
     * nothing while owner.d is null.
     */
    @Override
    public void a(Object o) {
        q3.a_2 owner = (q3.a_2) this.owner;
        q3.g_2 bufferingState = (q3.g_2) o;
        HashMap h = bufferingState.h;
        HashMap i2 = bufferingState.i;
        a0_2 mediaPeriodId = owner.d;
        if (mediaPeriodId == null) {
            return;
        }
        String id2 = bufferingState.c.c(owner.b, mediaPeriodId);
        Long l = (Long) i2.get(id2);
        Long l2 = (Long) h.get(id2);
        i2.put(id2, (l == null ? 0L : l.longValue()) + offset);
        h.put(id2, (l2 == null ? 0L : l2.longValue()) + flags);
    }

    @Override
    public void accept(Object o) {
        MapStatusInfo info = (MapStatusInfo) owner;
        LogSink timestampedComment = (LogSink) o;
        i3.b_2.k(info.format);
        g0_2 list = timestampedComment.entries;
        long durationUs = timestampedComment.durationUs;
        DelayCommand delayCommand = new DelayCommand(1);
        ArrayList bundles = new ArrayList(list.size());
        int size = list.size();
        // Converts each entry to a Bundle, in order, through DelayCommand(1).
        for (int i = 0; i < size; i++) {
            Bundle bundle = (Bundle) delayCommand.apply_2(list.get(i));
            bundles.add(bundle);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("c", bundles);
        bundle2.putLong("d", durationUs);
        // The Parcel is recycled right after marshall, and the returned byte array stays usable on
        // its own.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle2);
        byte[] byteArray = obtain.marshall();
        obtain.recycle();
        s_2 scratch = info.scratch;
        // Fails with a NullPointerException on a null scratch before it is filled.
        scratch.getClass();
        scratch.G(byteArray, byteArray.length);
        d4.g0_2 output = info.output;
        int length = byteArray.length;
        output.a(scratch, length, 0);
        long startTimeUs = timestampedComment.startTimeUs;
        long timeUs = offset;
        long formatOffsetUs = info.format.s;
        // An unset start keeps offset and passes to i3.b_2.j whether the format offset is
        // Long.MAX_VALUE. With a MAX format offset, offset 1000 and start 500 give 1500. Otherwise
        // the time is start plus format offset, so start 500 and format offset 2000 give 2500 and
        // offset is dropped.
        if (startTimeUs == -9223372036854775807L) {
            i3.b_2.j(formatOffsetUs == Long.MAX_VALUE);
        } else {
            if (formatOffsetUs == Long.MAX_VALUE) {
                timeUs += startTimeUs;
            } else {
                timeUs = startTimeUs + formatOffsetUs;
            }
        }
        // Writes sample metadata covering the whole byteArray length, with bit 1 added to flags.
        info.output.b(timeUs, flags | 1, byteArray.length, 0, null);
    }
}
