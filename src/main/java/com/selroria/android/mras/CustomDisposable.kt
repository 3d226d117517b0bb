/*
 * Implements the RxJava 2 Disposable interface, and its dispose call performs no work.
 */
package com.selroria.android.mras

import io.reactivex.disposables.Disposable

class CustomDisposable : Disposable {
    override fun dispose() {
    }

    override fun isDisposed() = TODO("not implemented")
}
