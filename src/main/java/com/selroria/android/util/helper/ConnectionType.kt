/*
 * Enumerates network connection kinds, from Wi-Fi and mobile generations to none.
 */
package com.selroria.android.util.helper

enum class ConnectionType {
    WIFI,
    EDGE,
    GPRS,
    THIRD_GENERATION,
    FOURTH_GENERATION,
    DEFAULT,
    NO_CONNECTION
}
