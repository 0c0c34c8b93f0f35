/*
 * Reads network interfaces for the first usable IPv4 address, and asks LocationManager whether any
 * location provider is enabled.
 */
package com.norvotix.common.util;

import android.content.Context;
import android.location.LocationManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The device's IPv4 address, which payments send as clientIp, and whether location is switched on.
 */
public class IpUtils {

    /**
     * The first IPv4 address of an interface that is up and not loopback; 127.0.0.1 if there is
     * none.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Interfaces that are down or loopback would only give unusable addresses.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped, so a device with only IPv6 gets the fallback.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to read: the fallback below
        }
        return "127.0.0.1";
    }

    /**
     * True if either the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        // A missing LocationManager counts as off.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
