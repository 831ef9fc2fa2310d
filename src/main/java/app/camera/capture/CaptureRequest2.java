/*
 * Builds the record for one capture request. Width, height, crop rectangle and transform matrix
 * are copied from the controller when it is built, and outputs gets one zero slot for each entry
 * in the overlay item's list. The session, sink and id are stored as given, and sequence starts at
 * -1.
 */
package app.camera.capture;

import android.graphics.Matrix;
import android.graphics.Rect;

import b0.x_2;

import app.camera.capture.f_2;

import h0.u0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

// ===== CaptureRequest2: 捕获请求封装 =====
public final class CaptureRequest2 {

    public final int id;
    public final Rect cropRect;
    public int sequence = -1;
    public final ArrayList outputs;
    public final f_2 controller;
    public final int width;
    public final int height;
    public final Matrix matrix;
    public final ef.q_2 sink;
    public final String tag;
    public final CaptureSession state;

    public CaptureRequest2(x_2 baseOverlayItem, f_2 controller,
                    CaptureSession state, ef.q_2 sink, int id) {
        this.id = id;
        this.controller = controller;
        // Width comes from controller.h and height from controller.g; keep this pairing when
        // changing either side.
        this.width = controller.h;
        this.height = controller.g;
        this.cropRect = controller.e;
        this.matrix = controller.f;
        this.state = state;
        // The tag is the decimal hash code of the overlay item, so two requests built from the
        // same item object share a tag.
        this.tag = String.valueOf(baseOverlayItem.hashCode());
        this.outputs = new ArrayList();
        List a = baseOverlayItem.a;
        // A null list throws NullPointerException here, before outputs is filled.
        Objects.requireNonNull(a);
        Iterator iterator = a.iterator();
        // 每个输出占一个初始值为 0 的位置
        while (iterator.hasNext()) {
            u0_2 output = (u0_2) iterator.next();
            // getClass() throws NullPointerException on a null entry, so a list with a null output
            // fails partway through filling outputs.
            output.getClass();
            outputs.add(0);
        }
        this.sink = sink;
    }
}
