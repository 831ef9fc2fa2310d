/*
 * Runnable bound to one CityInfo whose action depends on mode. Mode 0 waits for
 * LocationParams.lock to be free and then dispatches the network event to the owner. Any other
 * mode checks for a connected network and starts the owner if one is found. Otherwise it posts a
 * fresh mode-1 task to the owner's handler, repeating every three seconds until a check succeeds
 * or the handler is null.
 */
package app.locstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import app.location4.GlobalConfig;
import app.location4.Logger2;
import com.baidu.location.LogManager;

public final class NetworkCheckTask implements Runnable {

    public final int mode;

    public final CityInfo owner;

    public NetworkCheckTask(CityInfo owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CityInfo owner = this.owner;
                // The empty block only waits until no other thread holds the lock.
                synchronized (LocationParams.lock) {
                }
                owner.dispatch(Logger2.NETWORK);
                return;
            }
            default: {
                CityInfo reference = this.owner;

                Context context = LogManager.context;
                String key = GlobalConfig.key;

                boolean isConnected = false;
                // A null context or any failure while checking leaves isConnected false, which
                // leads to a retry.
                if (context != null) {
                    try {
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                        if (Build.VERSION.SDK_INT < 29) {
                            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                            if (networkInfo != null) {
                                isConnected = networkInfo.isConnected();
                            }
                        } else {
                            Network network = manager.getActiveNetwork();
                            if (network != null) {
                                NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
                                // Both the internet (12) and validated (16) capabilities are
                                // required, so a network without confirmed internet access counts
                                // as disconnected.
                                if (networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)) {
                                    isConnected = true;
                                }
                            }
                        }
                    } catch (Exception exception) {
                    }
                }

                if (!isConnected) {
                    // 网络不可用时3秒后重新检查
                    Handler handler = reference.handler;
                    if (handler != null) {
                        handler.postDelayed(new NetworkCheckTask(reference, 1), 3000L);
                    }
                } else {
                    reference.start();
                }
            }
        }
    }
}
