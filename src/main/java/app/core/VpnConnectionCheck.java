/*
 * Reports whether the device appears to be connected through a VPN, as the value of a fingerprint
 * probe of type VpnConnection. check() picks a method by API level. From API 23 it reads the
 * active network's transports, and on API 21 exactly it scans all networks. On every other level
 * (22 and below 21) it checks the names of network interfaces. A missing ConnectivityManager
 * yields false on every level.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import zone.bi.mobile.fingerprint.api.ParameterType;

public class VpnConnectionCheck extends FingerprintProbe<Boolean> {
    private final Context context;

    VpnConnectionCheck(Context context) {
        super(ParameterType.VpnConnection);
        this.context = context;
    }

    @Override
    protected Boolean check() throws ProbeException {
        boolean vpnExists = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Only the active network's capabilities are read here; null capabilities leave the
            // result false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (activeNetwork != null && activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    vpnExists = true;
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                // Only API 21 reaches this branch; API 22 falls through to the interface-name
                // branch.
                Network[] networks = connectivityManager.getAllNetworks();

                // any VPN among the networks decides the result
                for (Network net : networks) {
                    // Networks with null capabilities are skipped; the loop does not stop at the
                    // first VPN, which leaves the result unchanged.
                    NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(net);
                    if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        vpnExists = true;
                    }
                }
            } else {
                // fall back to inspecting interface names
                String iface = "";
                // A SocketException ends the scan, and whatever was found before it stands.
                try {
                    // iface keeps the name of the last interface found up so far and is tested on
                    // every iteration, including for interfaces that are down.
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        if (networkInterface.isUp())
                            iface = networkInterface.getName();
                        if (iface.contains("") || iface.contains("ppp") || iface.contains("")) {
                            vpnExists = true;
                        }
                    }
                } catch (SocketException ignored) {
                }
            }
        }
        return vpnExists;
    }
}
