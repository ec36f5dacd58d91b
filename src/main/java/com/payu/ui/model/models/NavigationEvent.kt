package com.payu.ui.model.models

import androidx.fragment.app.Fragment

/** Asks the host activity to show a screen. */
class NavigationEvent {
    /**
     * Null means nothing to show; ScreenActivity then ignores the event.
     */
    var fragment: Fragment? = null
}
