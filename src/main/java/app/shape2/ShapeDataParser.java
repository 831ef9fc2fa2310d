/*
 * Parses one JSON path object into ShapeData: a closed flag plus lists of vertices, in-tangents
 * and out-tangents, turned into cubic segments. Tangents are offsets from their vertex, so each
 * control point is vertex plus tangent. The object may sit inside an array, which is entered
 * before it and left after it. KEYS maps "c", "v", "i", "o" to 0 to 3.
 */
package app.shape2;

import android.graphics.PointF;

import app.curve.CubicCurveData;
import app.geometry.PointUtils;
import app.json.JsonStreamReader;
import app.model.ShapeData;
import app.util5.EventHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements IdleState {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    public static final EventHolder KEYS = EventHolder.of("c", "v", "i", "o");

    @Override // app.shape2.IdleState
    public final Object parse(JsonStreamReader jsonStreamReader, float f) {
        if (jsonStreamReader.peek() == 1) {
            jsonStreamReader.beginArray();
        }
        jsonStreamReader.beginObject();
        List vertices = null;
        List inTangents = vertices;
        List outTangents = inTangents;
        boolean closed = false;
        while (jsonStreamReader.hasNext()) {
            int selected = jsonStreamReader.selectName(KEYS);
            if (selected == 0) {
                closed = jsonStreamReader.nextBoolean();
            } else if (selected == 1) {
                vertices = PointListParser.parsePoints(jsonStreamReader, f);
            } else if (selected == 2) {
                inTangents = PointListParser.parsePoints(jsonStreamReader, f);
            } else if (selected != 3) {
                jsonStreamReader.skipName();
                jsonStreamReader.skipValue();
            } else {
                outTangents = PointListParser.parsePoints(jsonStreamReader, f);
            }
        }
        jsonStreamReader.endObject();
        if (jsonStreamReader.peek() == 2) {
            jsonStreamReader.endArray();
        }
        // All three point lists are required, even if empty; a missing key throws.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // No vertices gives an origin start point, not closed and no curves, whatever "c" said.
        if (vertices.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.EMPTY_LIST);
        }
        int size = vertices.size();
        PointF pointF = (PointF) vertices.get(0);
        ArrayList arrayList = new ArrayList(size);
        // Segment i runs from vertex i-1 to vertex i, with controls vertex[i-1]+out[i-1] and
        // vertex[i]+in[i]. Example: vertices (0,0),(10,0) with out[0]=(3,0) and in[1]=(-3,0) give
        // controls (3,0) and (7,0), ending at (10,0). Both tangent lists must be at least as long
        // as the vertex list, or get throws.
        for (int i = 1; i < size; i++) {
            PointF pointF2 = (PointF) vertices.get(i);
            int i2 = i - 1;
            arrayList.add(new CubicCurveData(PointUtils.addPoints((PointF) vertices.get(i2), (PointF) outTangents.get(i2)), PointUtils.addPoints(pointF2, (PointF) inTangents.get(i)), pointF2));
        }
        if (closed) {
            // Closing segment from the last vertex back to the first one
            PointF pointF3 = (PointF) vertices.get(0);
            // Uses the last vertex's out-tangent and the first vertex's in-tangent. With one
            // vertex, the only segment loops from that vertex back to itself.
            int i3 = size - 1;
            arrayList.add(new CubicCurveData(PointUtils.addPoints((PointF) vertices.get(i3), (PointF) outTangents.get(i3)), PointUtils.addPoints(pointF3, (PointF) inTangents.get(0)), pointF3));
        }
        // The start point is the first vertex; there are size-1 segments, plus one when closed.
        return new ShapeData(pointF, closed, arrayList);
    }
}
