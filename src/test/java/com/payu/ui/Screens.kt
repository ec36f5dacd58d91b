package com.payu.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.payu.ui.view.activities.ScreenActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the start activity on a screen as a host app does, and reads what it shows. */
object Screens {
    fun start(screen: Class<out Fragment>, extras: Bundle = Bundle()): ScreenActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScreenActivity::class.java)
            .putExtras(extras).putExtra(ScreenActivity.EXTRA_SCREEN, screen.name)
        // setup() takes the activity through resume, and idling runs the posted work so the first
        // screen is in place.
        return Robolectric.buildActivity(ScreenActivity::class.java, intent).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws if no fragment is in the content container.
     */
    fun ScreenActivity.screen(): Fragment = supportFragmentManager.findFragmentById(android.R.id.content)!!

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

    /** The text of the snackbar showing in the activity, or null. */
    fun ScreenActivity.snackbarText(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
