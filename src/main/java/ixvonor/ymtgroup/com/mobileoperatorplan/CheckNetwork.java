/*
 * Reports whether the device has an active network that is connected, which the operator pages use
 * to choose between Firebase and the SQLite cache.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {
    /**
     * True when the device has a connected network.
     */
    public static boolean isInternetAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
