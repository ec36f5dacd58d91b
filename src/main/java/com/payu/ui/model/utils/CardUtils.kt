package com.payu.ui.model.utils

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt

/** View helpers that the card screens share. */
object CardUtils {
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, so 28. Returns null without
     * an activity.
     */
    fun convertDpToPx(activity: Activity?, dp: Int): Int? =
        activity?.let { (dp * it.resources.displayMetrics.density).roundToInt() }

    /** Shows the message under the view, while its activity is alive. */
    fun showError(activity: Activity?, view: View?, message: String) {
        if (activity == null || activity.isFinishing || view == null) return
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
