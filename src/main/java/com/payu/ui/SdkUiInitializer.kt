package com.payu.ui

import com.payu.base.models.BaseApiLayer

/** Holds the API layer that the host app hands in; the screens reach it through getApiLayer(). */
object SdkUiInitializer {
    /**
     * Null until the host app calls setApiLayer, so getApiLayer returns null before then.
     */
    private var apiLayer: BaseApiLayer? = null

    @JvmStatic
    fun getApiLayer(): BaseApiLayer? = apiLayer

    @JvmStatic
    fun setApiLayer(apiLayer: BaseApiLayer?) {
        this.apiLayer = apiLayer
    }
}
