/*
 * A shared Observer that receives Boolean updates and discards them without doing any work.
 */
package com.selroria.android.uimodules.discover.view

import androidx.lifecycle.Observer

object NoOpBooleanObserver : Observer<Boolean> {
    override fun onChanged(bool: Boolean?) {
        // Updates are intentionally ignored
    }
}
