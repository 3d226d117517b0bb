/*
 * Base view model that holds an RxJava CompositeDisposable for subscriptions, plus error-message
 * and loading LiveData that subclasses post to and screens read through the accessor functions.
 */
package com.selroria.android.uimodules.restaurantList.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel(application:Application) : AndroidViewModel(application) {
  
  var compositeDisposable = CompositeDisposable()
  
  /**
   * Data error message, exposed read-only through [dataError]
   */
  var dataError = MutableLiveData<String>()
  
  /**
   * Data loader state, exposed read-only through [dataLoader]
   */
  var dataLoader = MutableLiveData<Boolean>()
  
  /**
   * Disposes the current subscriptions but leaves the container usable for new ones.
   */
  fun unbindView() {
    compositeDisposable.clear()
  }
  
  fun dataError(): LiveData<String> {
    return dataError
  }
  
  fun dataLoader(): LiveData<Boolean> {
    return dataLoader
  }
  
  /**
   * After dispose, any disposable added later is disposed at once.
   */
  fun onDestroy() {
    compositeDisposable.dispose()
  }
}
