/*
 * Two public queries read the active network through getActiveInfo: isNetworkAvailable turns it
 * into a yes or no, and getNetworkType into a label, using mobileGeneration for mobile subtypes.
 * getIp does not use that network at all; it walks the phone's network interfaces directly.
 */
package com.vallelia.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network state of the phone: connected or not, the kind of network and the phone's IP address.
 */
public class NetworkUtils {

    /**
     * True when a network is connected (or connecting to the point of being usable).
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing connectivity service yields null here, and so false.
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Both this and isNetworkConnected return exactly what isNetworkAvailable returns.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (an unknown mobile kind), "ETHERNET" or "NONE".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // An active network that is not connected is also reported as "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                return mobileGeneration(info.getSubtype());
            default:
                // Any other type returns the name the system gives it, so values outside the
                // documented list can appear.
                return info.getTypeName();
        }
    }

    /**
     * The first non-loopback IPv4 address of the phone, or "" without one.
     */
    public static String getIp(Context context) {
        try {
            // getNetworkInterfaces can return null, and Collections.list then throws the
            // NullPointerException caught below.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped; with several interfaces up, the one
                    // listed first by the system decides the answer.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        // Reached when no address matches or the interface walk fails.
        return "";
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static String mobileGeneration(int subtype) {
        // For example, NETWORK_TYPE_HSPAP gives "3G" and NETWORK_TYPE_LTE gives "4G"; any subtype
        // not listed, including an unknown one, falls to "MOBILE".
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}
