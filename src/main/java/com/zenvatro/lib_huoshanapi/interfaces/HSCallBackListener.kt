/*
 * Receives the start, the parsed result or the error text of one image API request.
 */
package com.zenvatro.lib_huoshanapi.interfaces

interface HSCallBackListener<T> {
    fun onHandlerStart()
    fun onSuccess(data: T)
    fun onFailed(error: String?)
}
