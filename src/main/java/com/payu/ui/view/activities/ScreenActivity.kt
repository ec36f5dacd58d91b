package com.payu.ui.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.payu.ui.view.fragments.SavedCardsFragment
import com.payu.ui.viewmodel.SharedViewModel

/**
 * The start: shows the screen whose fragment class the "screen" extra names (the saved cards
 * screen when none is named), with the intent's other extras as its arguments, then each screen
 * that SharedViewModel.navigationEvent hands on; Back returns to the screen before.
 */
class ScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this)[SharedViewModel::class.java].navigationEvent.observe(this) { event ->
            event.fragment?.let {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, it).addToBackStack(null).commit()
            }
        }
        // After recreation the fragment manager restores the screens itself, so the first one is
        // added only once.
        if (savedInstanceState == null) {
            val arguments = intent.extras ?: Bundle()
            val screen = arguments.getString(EXTRA_SCREEN) ?: SavedCardsFragment::class.java.name
            // Removed so that the screen gets only its own arguments.
            arguments.remove(EXTRA_SCREEN)
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, screen)
            fragment.arguments = arguments
            // Not added to the back stack, so Back from the first screen leaves the activity.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_SCREEN = "screen"
    }
}
