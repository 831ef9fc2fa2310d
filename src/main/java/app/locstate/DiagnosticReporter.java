/*
 * Lazily created singleton that forwards a diagnostic bundle with code 303 to the shared hub. It
 * sends only when the diagnostic type differs from the last one sent.
 */
package app.locstate;

import android.os.Bundle;

public final class DiagnosticReporter {
    public static DiagnosticReporter instance = null;
    public static final Object lock = new Object();

    public int lastDiagType;

    public static DiagnosticReporter getInstance() {
        synchronized (lock) {
            if (instance == null) {
                DiagnosticReporter reporter = new DiagnosticReporter();
                // Starting at -1 lets the first call send for any other type.
                reporter.lastDiagType = -1;
                instance = reporter;
            }
            return instance;
        }
    }

    public final void sendDiagnostic(int locType, int diagType, String message) {
        // 仅在诊断类型变化时发送
        if (diagType != lastDiagType) {
            lastDiagType = diagType;
            Bundle bundle = new Bundle();
            bundle.putInt("loctype", locType);
            bundle.putInt("diagtype", diagType);
            bundle.putByteArray("diagmessage", message.getBytes());
            BluetoothStore.cache.dispatchBundle(303, bundle);
        }
    }
}
