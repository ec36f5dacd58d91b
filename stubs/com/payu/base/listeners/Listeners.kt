/* Stand-ins for the base SDK's listener types, which no registry serves. */
package com.payu.base.listeners

import android.graphics.Bitmap
import com.payu.base.models.ErrorResponse

interface OnFetchImageListener {
    fun onImageGenerated(bitmap: Bitmap?)
}

/** Gets an API call's answer: its result, or the error that refused it. */
interface OnApiResultListener {
    fun onSuccess(result: String)
    fun onError(errorResponse: ErrorResponse)
}
