/*
 * Packs several unrelated payloads into one object, and the constructor that ran decides what
 * data, first and second mean. Depending on that constructor, data is a view, a 256-slot child
 * array, a DbHelper, a list, an entry map, a byte grid or a box reader, or stays null.
 * getVelocities, getByte, setByte, nextValue and createReader each cast data to one type, so
 * calling one on a holder whose data has another type throws ClassCastException.
 */
package app.parse;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Pair;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.platform.comapi.JNIInitializer;

import media.Format;

import util.AudioUtil;
import util.Assertions;
import util.ByteReader;

import java.util.ArrayList;

import source.SampleDataReader;
import source.SampleReader;
import source.TrackSampleSource;

import store.DbHelper;

import container.Box;

import geometry.Vector2;

import constraint.ConstraintSet;
import constraint.Styleable;

import sample.SizedObject;

public final class TypedHolder implements TrackSampleSource, SizedObject {
    // Selects which constructor layout of data, first and second this instance holds.
    public final int kind;
    public Object data;
    public int first;
    public int second;

    public TypedHolder(View hook) {
        super();
        kind = 4;
        data = hook;
    }

    /**
     * Kind 5 gets an empty 256-slot child array. Kind 3 gets fling velocity limits, with the
     * maximum in first and the minimum in second. Every other kind gets a DbHelper(7) with 8000 in
     * both fields.
     */
    public TypedHolder(int kind) {
        super();
        this.kind = kind;
        if(kind == 5) {
            data = new TypedHolder[256];
            first = 0;
            second = 0;
            return;
        }

        if(kind != 3) {
            data = new DbHelper(7);
            first = 8000;
            second = 8000;
            return;
        }

        // Without a cached context the unscaled platform defaults are used; otherwise the limits
        // are scaled for that context's display density.
        if(JNIInitializer.getCachedContext() == null) {
            second = ViewConfiguration.getMinimumFlingVelocity();
            first = ViewConfiguration.getMaximumFlingVelocity();
        }
        else {
            ViewConfiguration configuration = ViewConfiguration.get(JNIInitializer.getCachedContext());
            if(configuration == null) {
                second = ViewConfiguration.getMinimumFlingVelocity();
                first = ViewConfiguration.getMaximumFlingVelocity();
            }
            else {
                second = configuration.getScaledMinimumFlingVelocity();
                first = configuration.getScaledMaximumFlingVelocity();
            }
        }
    }

    public TypedHolder(Context context, XmlResourceParser xmlParser) {
        super();
        this.kind = 6;
        this.data = new ArrayList<>();
        // second stays -1 when there is no index 1 attribute, and this value is the default passed
        // to getResourceId.
        this.second = -1;
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), Styleable.STATE);
        int indexCount = attributes.getIndexCount();
        for(int i = 0; i < indexCount; ++i) {
            int index = attributes.getIndex(i);
            if(index == 0) {
                this.first = attributes.getResourceId(index, this.first);
            }
            else if(index == 1) {
                this.second = attributes.getResourceId(index, this.second);
                String typeName = context.getResources().getResourceTypeName(this.second);
                context.getResources().getResourceName(this.second);
                // Only a layout resource is inflated and copied into a new ConstraintSet; other
                // resource types are just looked up.
                if("layout".equals(typeName)) {
                    new ConstraintSet().copyFrom(((ConstraintLayout)LayoutInflater.from(context).inflate(this.second, null)));
                }
            }
        }

        // The platform requires a TypedArray to be recycled once it has been read.
        attributes.recycle();
    }

    public TypedHolder(int first, int second, SparseArray entries) {
        super();
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.data = entries;
    }

    public TypedHolder(int first, int second, int kind) {
        super();
        this.kind = kind;
        int lowBits = 8;
        // Every kind except 5 allocates a grid of second rows by first columns, indexed [y][x].
        // For kind 5, data stays null and second keeps only its low three bits, with 0 mapped to
        // 8: 13 gives 5 and 16 gives 8.
        if(kind != 5) {
            this.data = new byte[second][first];
            this.first = first;
            this.second = second;
            return;
        }

        this.data = null;
        this.first = first;
        if((second & 7) != 0) {
            lowBits = second & 7;
        }

        this.second = lowBits;
    }

    public TypedHolder(Box box, Format format) {
        super();
        this.kind = 7;
        ByteReader reader = box.data;
        this.data = reader;
        // Skips 12 bytes, then reads the sample size; the next int, read afterwards, goes into
        // second.
        reader.skipBytes(12);
        int sampleSize = reader.readInt();
        if("audio/raw".equals(format.sampleMimeType)) {
            int expectedSize = AudioUtil.bytesPerSample(format.pcmEncoding) * format.channelCount;
            // For raw audio, a size of 0 or one that is not a multiple of the frame size is
            // replaced. If bytesPerSample returns 2 and there are 2 channels, expectedSize is 4,
            // so a size of 6 leaves remainder 2 and becomes 4.
            if(sampleSize == 0 || (sampleSize % expectedSize != 0)) {
                Assertions.logWarning("BoxParsers", "Audio sample size mismatch. stsd sample size: " + expectedSize + ", stsz sample size: " + sampleSize);
                sampleSize = expectedSize;
            }
        }

        // A remaining size of 0 becomes -1, which makes nextValue read each value from the reader.
        this.first = sampleSize == 0 ? -1 : sampleSize;
        this.second = reader.readInt();
    }

    public Pair getVelocities() {
        VelocityTracker tracker = (VelocityTracker)data;
        if(tracker == null) {
            return new Pair<>(new Vector2(0.0, 0.0), new Vector2(0.0, 0.0));
        }

        // Velocities come out in pixels per second, capped at first, for pointer ids 0 and 1.
        tracker.computeCurrentVelocity(1000, ((float)this.first));
        float xVelocity = ((VelocityTracker)data).getXVelocity(0);
        float yVelocity = ((VelocityTracker)data).getYVelocity(0);
        float xVelocity1 = ((VelocityTracker)data).getXVelocity(1);
        return new Pair<>(new Vector2(xVelocity, yVelocity), new Vector2(xVelocity1, ((VelocityTracker)data).getYVelocity(1)));
    }

    public byte getByte(int x, int y) {
        return ((byte[][])data)[y][x];
    }

    @Override
    public int getFirstValue() {
        return first;
    }

    @Override
    public int getSecondValue() {
        return second;
    }

    // A first value of -1 means every value is read from the data.
    @Override
    public int nextValue() {
        int first = this.first;
        return first == -1 ? ((ByteReader)data).readInt() : first;
    }

    @Override
    public SampleReader createReader() {
        // Casts data to DbHelper, which the int constructor stores for every kind except 3 and 5.
        return new SampleDataReader(this.first, this.second, ((DbHelper)this.data));
    }

    public void setByte(int x, int y, int value) {
        ((byte[][])data)[y][x] = (byte)value;
    }

    @Override
    public String toString() {
        // Only kind 2 renders its grid. Each cell prints as two characters: " 0" for 0, " 1" for
        // 1, and two spaces for any other value. Each row ends in a newline, so the one-row grid
        // [0, 5, 1] gives " 0   1\n".
        if(this.kind != 2) {
            return super.toString();
        }

        StringBuilder builder = new StringBuilder(this.first * 2 * this.second + 2);
        int row = 0;
        while(row < this.second) {
            byte[] line = ((byte[][])data)[row];
            int column = 0;
            while(column < this.first) {
                byte value = line[column];
                if(value != 0) {
                    if(value != 1) {
                        builder.append("  ");
                    }
                    else {
                        builder.append(" 1");
                    }
                }
                else {
                    builder.append(" 0");
                }

                ++column;
            }

            builder.append('\n');
            ++row;
        }

        return builder.toString();
    }
}
