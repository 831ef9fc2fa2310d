package app.shell;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves two roles that depend on owner. accept needs a MapStatusInfo, and a needs a q3.a_2.
 */
public final class ParcelSender implements ListenerSet.Event, Consumer {
    public final Object owner; // MapStatusInfo or q3.a_2
    public final long offset;
    public final int flags;

    public ParcelSender(MapStatusInfo owner, long offset, int flags) {
        this.owner = owner;
        this.offset = offset;
        this.flags = flags;
    }
    public ParcelSender(AnalyticsListener.EventTime owner, int count, long elapsedRealtimeMs, long getOutputStreamDurationUs) {
        // count is stored in flags and elapsedRealtimeMs in offset. a() uses both as increments.
        this.owner = owner;
        this.flags = count;
        this.offset = elapsedRealtimeMs;
    }


    @Override
    public void invoke(Object o) {
        AnalyticsListener.EventTime owner = (AnalyticsListener.EventTime) this.owner;
        q3.g_2 bufferingState = (q3.g_2) o;
        HashMap h = bufferingState.h;
        HashMap i2 = bufferingState.i;
        MediaSource.MediaPeriodId mediaPeriodId = owner.mediaPeriodId;
        // Without a media period id, nothing is recorded.
        if (mediaPeriodId == null) {
            return;
        }
        String id2 = bufferingState.c.c(owner.timeline, mediaPeriodId);
        Long l = (Long) i2.get(id2);
        Long l2 = (Long) h.get(id2);
        // Adds offset and flags to this id's running totals. A missing entry counts as 0, so the
        // first call stores offset and flags directly.
        i2.put(id2, (l == null ? 0L : l.longValue()) + offset);
        h.put(id2, (l2 == null ? 0L : l2.longValue()) + flags);
    }

    @Override
    public void accept(Object o) {
        MapStatusInfo info = (MapStatusInfo) owner;
        CuesWithTiming timestampedComment = (CuesWithTiming) o;
        Assertions.checkNotNull(info.format);
        ImmutableList list = timestampedComment.cues;
        long durationUs = timestampedComment.durationUs;
        DelayCommand delayCommand = new DelayCommand(1);
        ArrayList bundles = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each entry becomes a Bundle. The list is stored under "c" and durationUs under "d",
            // then marshalled to bytes.
            Bundle bundle = (Bundle) delayCommand.apply_2(list.get(i));
            bundles.add(bundle);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("c", bundles);
        bundle2.putLong("d", durationUs);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle2);
        byte[] byteArray = obtain.marshall();
        // The parcel is recycled only after marshall has produced the byte array.
        obtain.recycle();
        ParsableByteArray scratch = info.scratch;
        scratch.getClass();
        scratch.reset(byteArray, byteArray.length);
        TrackOutput output = info.output;
        int length = byteArray.length;
        output.sampleData(scratch, length, 0);
        long startTimeUs = timestampedComment.startTimeUs;
        long timeUs = offset;
        long formatOffsetUs = info.format.subsampleOffsetUs;
        // An unset start time requires the format offset to be Long.MAX_VALUE, and offset is then
        // used alone. With the format offset at Long.MAX_VALUE, the time is offset plus start.
        // Otherwise it is start plus the format offset and offset is ignored. For example, start
        // 2,000,000 with offset 500,000 gives 2,500,000.
        if (startTimeUs == -9223372036854775807L) {
            Assertions.checkState(formatOffsetUs == Long.MAX_VALUE);
        } else {
            if (formatOffsetUs == Long.MAX_VALUE) {
                timeUs += startTimeUs;
            } else {
                timeUs = startTimeUs + formatOffsetUs;
            }
        }
        // Bit 0 is set on every sample alongside the stored flags.
        info.output.sampleMetadata(timeUs, flags | 1, byteArray.length, 0, null);
    }
}
