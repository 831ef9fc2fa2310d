package app.shared;

import android.content.Context;
import android.content.Intent;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for an R8-merged SDK class the tree names app.shared.ReceiverState (not served):
 * the QQ open SDK's UIListenerManager (listeners by request code; getInstance(), getCallback,
 * findListener, dispatch), the mshield scheduler handle (getInstance(Context), trigger, enqueue, schedule, collecting) and
 * the Baidu map screenshot callback (new ReceiverState(owner)).
 */
public class ReceiverState {
    private static ReceiverState instance;

    /** Whether a device-info collection is running (mshield). */
    public static volatile boolean collecting;

    private final Map<Integer, Callback2> listeners = new HashMap<>();
    public final Object owner;
    public int lastTriggered = -1;
    public int lastQueued = -1;

    public ReceiverState(Object owner) {
        this.owner = owner;
    }

    public static synchronized ReceiverState getInstance() {
        if (instance == null) {
            instance = new ReceiverState(null);
        }
        return instance;
    }

    public static ReceiverState getInstance(Context context) {
        return getInstance();
    }

    public synchronized void setListener(int requestCode, Callback2 listener) {
        listeners.put(requestCode, listener);
    }

    /** The listener registered for the request code, removed as it is handed out. */
    public synchronized Callback2 findListener(int requestCode) {
        return listeners.remove(requestCode);
    }

    public Callback2 getCallback(int requestCode) {
        return findListener(requestCode);
    }

    /** Delivers a login result intent (key_error_code / key_response) to the listener. */
    public void dispatch(Intent data, Callback2 listener) {
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel();
            return;
        }
        int code = data.getIntExtra("key_error_code", 0);
        if (code != 0) {
            listener.onError(new ErrorInfo(code, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
            return;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(response == null ? new JSONObject() : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new ErrorInfo(-4, "json error", response));
        }
    }

    public void trigger(int what) {
        lastTriggered = what;
    }

    public void enqueue(int what, boolean force) {
        lastQueued = what;
    }

    public void schedule(int what, boolean force) {
        enqueue(what, force);
    }
}
