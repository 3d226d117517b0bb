/*
 * Checked exception type carrying a message about an unregistered observer.
 */
package com.selroria.android.exception

class ObserverNotRegisteredExcpetion (message: String) : Exception(message){}
