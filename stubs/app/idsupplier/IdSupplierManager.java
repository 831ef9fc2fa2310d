package app.idsupplier;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the stub side of Coolpad's device-id service interface: asInterface() gives the
 * local interface of a same-process binder, else a proxy over the remote one (null for no binder).
 */
public final class IdSupplierManager {
    public static final String DESCRIPTOR = "com.coolpad.deviceidsupport.IDeviceIdManager";

    private IdSupplierManager() {
    }

    public static IdSupplierInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IdSupplierInterface) {
            return (IdSupplierInterface) local;
        }
        return new IdSupplierImpl(binder);
    }
}
