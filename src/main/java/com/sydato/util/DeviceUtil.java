package com.sydato.util;

import android.content.Context;

import com.sydato.rest.ApiUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Identity and network address of the device the app runs on.
 */
public class DeviceUtil {

    /**
     * The id the app sends for this installation (the X-GB-UID header).
     */
    public static String getDeviceId(Context context) {
        return ApiUtils.getUUID(context);
    }

    /**
     * This device's IPv4 address on its local network, so that a server on the same machine or
     * network can be reached; the loopback address when the device has no other.
     */
    public static String getLocalhostIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
