/*
 * Base fragment that inflates the layout chosen by the subclass and ties an optional view model to
 * the fragment lifecycle. onStop unbinds the view model before the superclass stops. onDestroy
 * then asks the view model to destroy itself. Subclasses may return null from getViewModel, and
 * both hooks then do nothing.
 */
package com.selroria.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.selroria.android.uimodules.restaurantList.viewmodel.BaseViewModel

abstract class BaseFragmentK : Fragment() {

    @LayoutRes
    protected abstract fun layoutRes(): Int
    protected abstract fun getViewModel(): BaseViewModel?
    protected abstract fun onRetryClickedForInternetCheck()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutRes(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel()?.let {
            getViewModel()?.onDestroy()
        }
    }

    override fun onStop() {
        if (getViewModel() != null) {
            getViewModel()?.unbindView()
        }
        super.onStop()
    }
}
