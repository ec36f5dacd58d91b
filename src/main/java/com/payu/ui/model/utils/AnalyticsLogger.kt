package com.payu.ui.model.utils

import android.content.Context
import android.util.Log

/** Records each analytics event through android.util.Log; no analytics server is reached. */
object AnalyticsLogger {
    private const val TAG = "PayUAnalytics"

    fun logEvent(context: Context, event: String, value: String) {
        // Written at info level, while errors go out at error level, so logcat filters can split
        // them.
        Log.i(TAG, "$event: $value")
    }

    fun logEventWithFlag(context: Context, event: String, flag: Boolean) {
        Log.i(TAG, "$event: $flag")
    }

    fun logError(context: Context, message: String?) {
        // A null message prints as the word null.
        Log.e(TAG, "Error: $message")
    }
}
