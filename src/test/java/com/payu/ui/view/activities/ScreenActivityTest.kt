/*
 * Checks ScreenActivity's navigation. The activity shows the fragment named in the intent, with
 * the intent's extras as its arguments. It replaces that fragment when the activity-scoped
 * SharedViewModel posts a NavigationEvent, and on back it returns to the same first instance.
 */
package com.payu.ui.view.activities

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.payu.ui.Screens.idle
import com.payu.ui.Screens.screen
import com.payu.ui.Screens.start
import com.payu.ui.model.models.NavigationEvent
import com.payu.ui.view.fragments.ActionFragment
import com.payu.ui.view.fragments.InputFragment
import com.payu.ui.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenActivityTest {
    @Test
    fun showsTheNamedScreenThenEachNavigationEventAndBackReturns() {
        val activity = start(ActionFragment::class.java, Bundle().apply { putString("note", "from the intent") })
        val first = activity.screen()
        assertEquals(ActionFragment::class.java, first.javaClass)
        assertEquals("from the intent", first.requireArguments().getString("note"))

        val next = InputFragment()
        // The activity observes this LiveData, and idle() lets the resulting fragment transaction
        // commit.
        ViewModelProvider(activity)[SharedViewModel::class.java].navigationEvent.value = NavigationEvent().apply { fragment = next }
        idle()
        assertSame(next, activity.screen())

        activity.onBackPressed()
        idle()
        // assertSame, rather than a class check, proves that the original instance came back from
        // the back stack and was not recreated.
        assertSame(first, activity.screen())
    }
}
