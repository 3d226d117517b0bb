package com.selroria.android.managar

import android.content.Context

import com.selroria.android.util.helper.ConnectionType
import com.selroria.android.util.helper.Connectivity

import javax.inject.Inject

class BatchSizeManager @Inject
constructor(private val context: Context, private val connectivity: Connectivity) {

    // Get the current connection and determine the right batch size for the network call
    val batchSize: String
        get() {
            // This is read on every access, so the size follows the connection at that moment.
            val connectionType = connectivity.getConnectionSpeed(context)
            return getBatchSizeForConnection(connectionType)
        }

    // Determine the batch size for the network type
    private fun getBatchSizeForConnection(connectionType: ConnectionType): String {
        // The when is exhaustive, so a new ConnectionType value will not compile until it is
        // mapped here.
        return when (connectionType) {
            ConnectionType.GPRS, ConnectionType.EDGE -> ""
            ConnectionType.WIFI -> "50"
            ConnectionType.FOURTH_GENERATION -> "30"
            ConnectionType.THIRD_GENERATION -> "10"
            ConnectionType.DEFAULT -> "100"
            ConnectionType.NO_CONNECTION -> "-1"
        }
    }
}
