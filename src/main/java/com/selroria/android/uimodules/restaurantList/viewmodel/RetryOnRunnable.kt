/*
 * A shared Runnable whose run method does nothing.
 */
package com.selroria.android.uimodules.restaurantList.viewmodel

internal object RetryOnRunnable : Runnable {
  override fun run() {
  }
}
