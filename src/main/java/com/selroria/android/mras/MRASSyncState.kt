/*
 * Lists the four states an MRAS sync can report to its observer.
 */
package com.selroria.android.mras

enum class MRASSyncState {
    OPERATIVE, WAITING, DONE, BROKEN
}
