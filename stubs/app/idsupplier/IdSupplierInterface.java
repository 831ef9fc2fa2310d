package app.idsupplier;

import android.os.IInterface;

/**
 * Stands in for Coolpad's device-id service interface (a vendor AIDL interface; the tree's OAID
 * copy names it app.idsupplier.IdSupplierInterface).
 */
public interface IdSupplierInterface extends IInterface {
}
