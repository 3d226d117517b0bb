/*
 * Classifies the device's active network by asking ConnectivityManager for its NetworkInfo: the
 * static checks reduce it to connected or not, and getConnectionSpeed maps Wi-Fi and mobile
 * subtypes to a ConnectionType, which isConnectedFast then tests for Wi-Fi, 3G or 4G.
 */
package com.selroria.android.util.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the active network from ConnectivityManager: whether it is connected and how fast it is.
 */
public class Connectivity {

    public Connectivity() {
    }

    /**
     * Returns null for a null context or a missing service as well as when no network is active,
     * so both callers here treat null as offline.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** Whether the phone is online, over any network: the callers check it before each request. */
    public static boolean isMobileConnected(Context context) {
        return isConnected(context);
    }

    /** Wi-Fi, 3G or better. */
    public static boolean isConnectedFast(Context context) {
        // getConnectionSpeed is an instance method, so a throwaway Connectivity is created just to
        // call it.
        ConnectionType speed = new Connectivity().getConnectionSpeed(context);
        return speed == ConnectionType.WIFI || speed == ConnectionType.THIRD_GENERATION || speed == ConnectionType.FOURTH_GENERATION;
    }

    public ConnectionType getConnectionSpeed(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return ConnectionType.NO_CONNECTION;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectionType.WIFI;
        }
        // Any other connected type, such as Ethernet or Bluetooth, lands in DEFAULT, which
        // isConnectedFast counts as slow.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return ConnectionType.DEFAULT;
        }
        // Mobile subtypes map by generation: LTE gives FOURTH_GENERATION and makes isConnectedFast
        // true, EDGE gives EDGE and makes it false, and a subtype not listed, such as
        // NETWORK_TYPE_NR, falls to DEFAULT.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return ConnectionType.GPRS;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return ConnectionType.EDGE;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return ConnectionType.THIRD_GENERATION;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConnectionType.FOURTH_GENERATION;
            default:
                return ConnectionType.DEFAULT;
        }
    }
}
