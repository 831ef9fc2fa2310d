package app.locstate;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.baidu.location.BDLocation;

import app.location2.ClientOptions;

/**
 * Stands in for the Baidu location SDK's service-side record of one bound client (not served; the
 * tree names it app.locstate.LocationClient): the client's messenger, name and options, and how
 * many sends to it failed in a row (the service drops a client after more than 4).
 */
public class LocationClient {
    /** Message a location result goes out as (its obj is a copy of the fix). */
    public static final int MSG_LOCATION = 21;

    public Messenger messenger;
    public String clientName;
    public ClientOptions options = new ClientOptions();
    public int failCount;

    public LocationClient(Messenger messenger, String clientName, ClientOptions options) {
        this.messenger = messenger;
        this.clientName = clientName;
        if (options != null) {
            this.options = options;
        }
    }

    public static void sendBundle(LocationClient client, int what, Bundle bundle) {
        Message message = Message.obtain(null, what);
        message.setData(bundle);
        client.send(message);
    }

    public void sendLocation(BDLocation location) {
        Message message = Message.obtain(null, MSG_LOCATION);
        message.obj = location == null ? null : new BDLocation(location);
        send(message);
    }

    public void sendMessage(int what) {
        send(Message.obtain(null, what));
    }

    private void send(Message message) {
        try {
            if (messenger != null) {
                messenger.send(message);
                failCount = 0;
            } else {
                failCount++;
            }
        } catch (Exception e) {
            failCount++;
        }
    }
}
