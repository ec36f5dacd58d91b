/*
 * Checks three small screens opened through ScreenActivity: search filtering and clearing, with
 * the width binding; an action text whose enabled state and color follow a flag; and an input that
 * shows its error only when the message is non-empty.
 */
package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.payu.ui.R
import com.payu.ui.Screens.idle
import com.payu.ui.Screens.screen
import com.payu.ui.Screens.shown
import com.payu.ui.Screens.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SimpleScreensTest {
    @Test
    fun searchListsMatchesAndClearEmptiesIt() {
        val activity = start(SearchFragment::class.java, Bundle().apply {
            putStringArrayList("items", arrayListOf("HDFC Bank", "ICICI Bank", "State Bank"))
        })
        val search = activity.screen() as SearchFragment
        val view = search.requireView()
        // Typing "ic" matches only "ICICI Bank" of the three items, so matching ignores case and
        // looks anywhere in the item.
        view.findViewById<EditText>(R.id.etSearch).setText("ic")
        val results = view.findViewById<ListView>(R.id.lvResults)
        assertTrue(view.shown(R.id.tvClear))
        assertTrue(view.shown(R.id.lvResults))
        assertEquals(listOf("ICICI Bank"), (0 until results.adapter.count).map { results.adapter.getItem(it) })

        // Clear empties the field, hides the list and logs a Search Cleared event under the
        // analytics tag.
        view.findViewById<View>(R.id.tvClear).performClick()
        assertEquals("", view.findViewById<EditText>(R.id.etSearch).text.toString())
        assertFalse(view.shown(R.id.lvResults))
        assertTrue(ShadowLog.getLogsForTag("PayUAnalytics").any { it.msg.contains("Search Cleared") })

        // A width set on the view model is copied to the content layout's layout params.
        search.searchViewModel.width.value = 240
        assertEquals(240, search.contentLayout.layoutParams.width)
    }

    @Test
    fun actionTextFollowsItsEnabledFlag() {
        val action = start(ActionFragment::class.java).screen() as ActionFragment
        // The flag sets both isEnabled and the text color: the primary color when true and a grey
        // when false.
        action.actionEnabled.value = true
        assertTrue(action.actionText.isEnabled)
        assertEquals(ContextCompat.getColor(action.requireContext(), R.color.one_payu_colorPrimary), action.actionText.currentTextColor)
        action.actionEnabled.value = false
        assertFalse(action.actionText.isEnabled)
        assertEquals(ContextCompat.getColor(action.requireContext(), R.color.payu_color_8f9dbd), action.actionText.currentTextColor)
    }

    @Test
    fun inputShowsANonEmptyErrorOnly() {
        val input = start(InputFragment::class.java).screen() as InputFragment
        // An empty message keeps the error view gone.
        input.errorMessage.value = ""
        assertEquals(View.GONE, input.errorView.visibility)
        input.errorMessage.value = "Too short"
        // Once idled, the message shows in the error color, and the input keeps its plain border
        // rather than a red one.
        idle()
        assertEquals(View.VISIBLE, input.errorView.visibility)
        assertEquals("Too short", input.errorView.text.toString())
        assertEquals(ContextCompat.getColor(input.requireContext(), R.color.payu_color_0065ff), input.errorView.currentTextColor)
        assertEquals(R.drawable.payu_rounded_corner_image_for_edittext, shadowOf(input.inputLayout.background).createdFromResId)
    }
}
