/*
 * Unchecked exception type carrying a message about lost internet connectivity.
 */
package com.selroria.android.exception

class NotConnectedToInternetException (message: String) : RuntimeException(message){}
