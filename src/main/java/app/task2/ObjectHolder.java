/*
 * Holds a single value whose meaning depends on how the holder was built. That value can be a
 * WorkDatabase, a ContentInfo, an options config, a LikeCommand, a migration map, an application
 * context or any object passed in. Each interface method casts value to the type it needs, so a
 * method works only on a holder built with that type. kind records the construction path and is
 * read only by the kind-based constructor and toString.
 */
package app.task2;

import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import b0.OperationException;
import b0.OverlayItem;

import ef.ValueMapper;

import h0.MutableOptions;
import h0.OptionKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import app.tasks.ActivityCallback;
import app.tasks.DelayCommand;
import app.tasks.GlRenderer;

import app.map.marker2.MapOverlayController;

import m0.CaptureOptionNames;

import m2.ClearCommand;
import m2.LogConstants;

import n2.LikeCommand;
import n2.LogManager;

import pc.CompleteSignal;

import gl.egl.EglHelper;
import gl.egl.SurfaceSession;

public class ObjectHolder implements DelayCommand, LogConstants, CompleteSignal, ok.DelayCommand, ActivityCallback, ClearCommand {
    /**
     * Set by the first getInstance call and shared after that.
     */
    public static ObjectHolder instance;
    public final int kind;
    public Object value;

    public ObjectHolder(final int kind, final Object value) {
        this.kind = kind;
        this.value = value;
    }

    public ObjectHolder(final WorkDatabase workDatabase) {
        // kind 3 marks a WorkDatabase holder.
        this.kind = 3;
        il.h_2.e(workDatabase, "workDatabase");
        this.value = workDatabase;
    }

    public ObjectHolder(final ContentInfo page) {
        this.kind = 6;
        // getClass() makes a null page throw NullPointerException before anything is stored.
        page.getClass();
        this.value = page;
    }

    public ObjectHolder(final int kind) {
        this.kind = kind;
        // 根据类型初始化value
        switch (kind) {
            case 1: {
                // kind 1 builds a fresh options config and fixes its target class to OverlayItem,
                // throwing if a different target class is already present. If no target name is
                // set, it adds the canonical class name plus a random UUID.
                MutableOptions config = MutableOptions.create();
                this.value = config;
                final OptionKey optionKey = CaptureOptionNames.TARGET_CLASS;
                final Class<?> valueClass = (Class<?>) config.get(optionKey, null);
                if (valueClass != null && !valueClass.equals(OverlayItem.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + valueClass);
                }
                config.put(optionKey, OverlayItem.class);
                final OptionKey optionKey2 = CaptureOptionNames.TARGET_NAME;
                if (config.get(optionKey2, null) == null) {
                    config.put(optionKey2, OverlayItem.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                break;
            }
            case 7:
                this.value = new LikeCommand(this);
                break;
            case 14:
                // kind 14 maps each start version to a sorted map from end version to migration.
                // addMigration fills it.
                this.value = new LinkedHashMap<Integer, TreeMap<Integer, z5.DelayCommand>>();
        }
    }

    /**
     * Synchronized lazy singleton. It stores the application context rather than the context
     * given, and later calls ignore their argument.
     */
    public static synchronized ObjectHolder getInstance(final Context context) {
        if (instance == null) {
            instance = new ObjectHolder(0);
            instance.value = context.getApplicationContext();
        }
        return instance;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public ValueMapper apply(Object o) throws OperationException {
        // Maps the input through value's mapValue and wraps the result with GlRenderer.wrap.
        return GlRenderer.wrap(((q.ValueMapper) this.value).mapValue(o));
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public void onSnapshot(final Bitmap bitmap) {
        // value must be a MapOverlayController, and the bitmap goes to its snapshot callback.
        final MapOverlayController overlay = ((MapOverlayController) this.value);
        overlay.snapshotCallback.deliver(bitmap);
    }

    @Override
    public InputStream openAsset(String str) {
        final AssetManager assets = (AssetManager) this.value;
        // Drops the first character, so "/fonts/a.ttf" opens "fonts/a.ttf". An asset that cannot
        // be opened returns null instead of throwing.
        final String substring = str.substring(1);
        try {
            final InputStream open = assets.open(substring);
            return open;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public boolean startFling(float f) {
        int i;
        int i2;
        final RecyclerView recyclerView = (RecyclerView) this.value;
        // Only one axis gets the velocity. When n.e() holds, it goes into i with i2 at 0;
        // otherwise, when n.d() holds, it goes into i2. With neither check true, or with a
        // velocity that truncates to 0 (f = 0.7 casts to 0), the method returns false without
        // calling p0 or J.
        if (recyclerView.n.e()) {
            i2 = 0;
            i = (int) f;
        } else if (recyclerView.n.d()) {
            i2 = (int) f;
            i = 0;
        } else {
            i = 0;
            i2 = 0;
        }
        if (i2 == 0 && i == 0) {
            return false;
        }
        recyclerView.p0();
        return recyclerView.J(i2, i, 0, Integer.MAX_VALUE);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public float getScrollFactor() {
        float f;
        final RecyclerView recyclerView = (RecyclerView) this.value;
        // Uses the same axis checks as startFling: e1 when n.e() holds, else d1 when n.d() holds,
        // else 0. The chosen value is returned negated.
        if (recyclerView.n.e()) {
            f = recyclerView.e1;
        } else {
            if (!recyclerView.n.d()) {
                return 0.0f;
            }
            f = recyclerView.d1;
        }
        return -f;
    }

    @Override
    public void stopFling() {
        final RecyclerView recyclerView = (RecyclerView) this.value;
        recyclerView.p0();
    }

    /**
     * Needs a kind 14 holder. A migration is filed under its fromVersion and then its toVersion. A
     * second migration for the same pair replaces the first and logs a warning, so adding 1→2
     * twice keeps the later one.
     */
    public void addMigration(z5.DelayCommand migration) {
        il.h_2.e(migration, "migration");
        final int fromVersion = migration.fromVersion;
        final int toVersion = migration.toVersion;
        LinkedHashMap<Integer, TreeMap<Integer, z5.DelayCommand>> map = (LinkedHashMap<Integer, TreeMap<Integer, z5.DelayCommand>>) this.value;
        // The inner map is created on first use for each start version.
        TreeMap<Integer, z5.DelayCommand> versionMap = map.get(fromVersion);
        if (versionMap == null) {
            versionMap = new TreeMap<Integer, z5.DelayCommand>();
            map.put(fromVersion, versionMap);
        }
        final TreeMap<Integer, z5.DelayCommand> targetMap = versionMap;
        if (targetMap.containsKey(toVersion)) {
            Log.w("ROOM", "Overriding migration " + targetMap.get(toVersion) + " with " + migration);
        }
        targetMap.put(toVersion, migration);
    }

    /**
     * Fixed defaults: both finders return null and performAction returns false for every input.
     */
    public LogManager findAccessibilityFocusHost(int n) {
        return null;
    }

    public LogManager findAnimator(int n) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    @Override
    public void onSuccess(Object unused) {
        // Success needs no action; only failure triggers cleanup.
        Void voidResult = (Void) unused;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Only ContentInfo holders (kind 6) get a custom string; every other kind uses
            // Object's.
            case 6:
                final ContentInfo contentInfo = (ContentInfo) this.value;
                return "ContentInfoCompat{" + contentInfo + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // On failure, value must be a SurfaceSession. Under the session lock, b() is called on
        // each held surface and the list is dropped. The session's closer is then closed, and the
        // EglHelper releases up to this session and removes it from its set under the egl lock.
        final SurfaceSession session = (SurfaceSession) value;
        synchronized (session.lock) {
            List list = session.heldSurfaces;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((h0.b1_2) it.next()).b();
                }
                // Nulling the list inside the lock means a later call finds no list to iterate.
                session.heldSurfaces = null;
            }
        }
        session.closer.close();
        final EglHelper t = session.helper;
        t.releaseUpTo(session);
        synchronized (t.egl) {
            ((LinkedHashSet) t.context).remove(session);
        }
    }

}
