package app.idsupplier;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stands in for the client-side proxy of Coolpad's device-id service. The vendor's call protocol
 * is not here, so no call goes to the remote binder: getOaid() gives null (no OAID), as when the
 * service has none.
 */
public class IdSupplierImpl implements IdSupplierInterface {
    public final IBinder remote;

    public IdSupplierImpl(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getOaid(String packageName) throws RemoteException {
        return null;
    }
}
