/*
 * One ServiceConnection serves three unrelated bindings, selected by kind. Kind 0 gives a
 * LocationClient a Messenger for the bound service. Kind 1 stores an open-ID interface on a
 * CipherBuffers and wakes a waiter. Any other kind reads an OAID from an IdSupplier service into a
 * ReportManager and releases its CountDownLatch. target must have the type its kind expects, or
 * the cast throws. On disconnect, kinds 0 and 1 clear the stored interface; the rest only log.
 */
package app.location2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.camera.CipherBuffers;
import app.handler.ReportManager;
import app.idsupplier.IdSupplierImpl;
import app.idsupplier.IdSupplierInterface;
import app.idsupplier.IdSupplierManager;
import app.openid.IOpenIdInterface;
import app.openid.OpenIdConstants;
import app.openid.OpenIdProxy;

import java.util.concurrent.CountDownLatch;

public final class LocationServiceConnection implements ServiceConnection {
    public final int kind;
    public final Object target;

    public LocationServiceConnection(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        IOpenIdInterface openIdInterface;
        switch (this.kind) {
            case 0:
                LocationClient locationClient = (LocationClient) this.target;
                Handler handler = locationClient.g;
                locationClient.f = new Messenger(iBinder);
                locationClient.d = true;
                // If q is set, the handler gets message 2 and no registration is sent. Otherwise
                // message 11 goes to the service, carrying reply Messenger h and the bundle from
                // b().
                if (locationClient.q) {
                    handler.obtainMessage(2).sendToTarget();
                    return;
                }
                try {
                    Message messageObtain = Message.obtain((Handler) null, 11);
                    messageObtain.replyTo = locationClient.h;
                    messageObtain.setData(locationClient.b());
                    locationClient.f.send(messageObtain);
                    locationClient.d = true;
                    // Message 4 is posted only when b is non-null. A failed send is dropped
                    // silently, and d stays true from the assignment above.
                    if (locationClient.b != null) {
                        handler.obtainMessage(4).sendToTarget();
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                CipherBuffers cipherBuffers = (CipherBuffers) this.target;
                int i = OpenIdConstants.CODE;
                // A null binder stores null. An in-process IOpenIdInterface is used directly;
                // otherwise a new proxy wraps the remote binder.
                if (iBinder == null) {
                    openIdInterface = null;
                } else {
                    IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof IOpenIdInterface)) {
                        OpenIdProxy openIdProxy = new OpenIdProxy();
                        openIdProxy.remote = iBinder;
                        openIdInterface = openIdProxy;
                    } else {
                        openIdInterface = (IOpenIdInterface) iInterfaceQueryLocalInterface;
                    }
                }
                cipherBuffers.openId = openIdInterface;
                // notify wakes one thread waiting on lock. It follows the openId assignment so the
                // woken thread sees the new value.
                synchronized (((CipherBuffers) this.target).lock) {
                    ((CipherBuffers) this.target).lock.notify();
                }
                return;
            default:
                ReportManager reportManager = (ReportManager) this.target;
                try {
                    // A RemoteException or NullPointerException is logged and leaves storage
                    // unchanged. The latch is counted down either way, so a thread awaiting it is
                    // released even on failure.
                    IdSupplierInterface idSupplierInterface = IdSupplierManager.asInterface(iBinder);
                    String packageName = ((Context) reportManager.contextRef).getPackageName();
                    reportManager.storage = ((IdSupplierImpl) idSupplierInterface).getOaid(packageName);
                    Log.d("Coolpad", "onServiceConnected: oaid = " + ((String) reportManager.storage));
                } catch (RemoteException | NullPointerException e) {
                    Log.e("Coolpad", "onServiceConnected failed e=" + e.getMessage());
                }
                ((CountDownLatch) reportManager.editor).countDown();
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                LocationClient locationClient = (LocationClient) this.target;
                locationClient.f = null;
                locationClient.d = false;
                return;
            case 1:
                ((CipherBuffers) this.target).openId = null;
                return;
            default:
                Log.d("Coolpad", "onServiceDisconnected");
                return;
        }
    }
}
