package com.zaltabex.libbasecoreui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base of the screens' models. Loading, toast and finish requests go out through LiveData that
 * the owning screen observes; coroutines run on the main thread until the model is cleared.
 */
open class BaseViewModel2 : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    val loading = MutableLiveData<Boolean>()
    val toast = MutableLiveData<String?>()
    val finish = MutableLiveData<Boolean>()

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    fun showToast(msg: String?) = toast.postValue(msg)

    fun finishActivity() = finish.postValue(true)

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
