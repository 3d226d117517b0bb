package com.selroria.android.uimodules.detailImageView.presenter;

/**
 * Common superclass of the presenters in this package; T is the model type the presenter loads.
 */
public abstract class BasePresenter<T> {
}
