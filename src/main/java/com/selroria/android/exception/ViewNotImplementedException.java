/*
 * A checked exception that carries only a message, so callers must declare or catch it.
 */
package com.selroria.android.exception;

public class ViewNotImplementedException extends Exception {
    public ViewNotImplementedException(String errorMessage) {
        super(errorMessage);
    }
}
