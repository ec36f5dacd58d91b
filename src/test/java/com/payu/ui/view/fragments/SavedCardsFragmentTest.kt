/*
 * Exercises the saved cards screen with three cards, held both by the in-memory API layer and in
 * the screen's arguments, plus a flag that opens it in manage mode. Helpers render each laid-out
 * row as "number, bank", with a marker when the row's delete control shows, and open a row's
 * delete sheet by tapping that control. The tests cover the collapsed and expanded list, entering
 * and leaving manage mode, confirming and declining a delete, a card the API layer no longer
 * holds, deleting the last card, deleting while offline, and the add card header.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.InMemoryApiLayer
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardScheme
import com.payu.base.models.CardType
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption
import com.payu.ui.R
import com.payu.ui.Screens.idle
import com.payu.ui.Screens.screen
import com.payu.ui.Screens.shown
import com.payu.ui.Screens.snackbarText
import com.payu.ui.Screens.start
import com.payu.ui.Screens.text
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.ConnectionUtils
import com.payu.ui.model.widgets.SavedCardBottomSheet
import com.payu.ui.view.activities.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SavedCardsFragmentTest {
    private val visa = SavedCardOption("4111XXXXXXXX1111", "ICICI Bank", CardBinInfo(CardScheme.VISA, CardType.DC))
    private val amex = SavedCardOption("378282XXXXX0005", "HDFC Bank", CardBinInfo(CardScheme.AMEX, CardType.CC))
    private val master = SavedCardOption("5555XXXXXXXX4444", "Axis Bank", CardBinInfo(CardScheme.MASTERCARD, CardType.CC))
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var api: InMemoryApiLayer

    @Before
    fun setUp() {
        // NetworkManager's receiver is static, so it is cleared before each test.
        NetworkManager.connectivityReceiver = null
        // The API layer and the arguments hold the same three cards, so a delete through the API
        // layer matches a listed row.
        api = InMemoryApiLayer(context, listOf(visa, amex, master))
        SdkUiInitializer.setApiLayer(api)
    }

    private fun open(manage: Boolean = false) = start(SavedCardsFragment::class.java, Bundle().apply {
        putParcelableArrayList("PayUSavedCards", arrayListOf(PaymentMode(visa), PaymentMode(amex), PaymentMode(master)))
        putBoolean("should_show_manage_cards", manage)
    })

    private fun ScreenActivity.view() = screen().requireView()

    /** Each row's "number, bank", and whether it shows its delete control. */
    private fun ScreenActivity.rows(): List<String> {
        val list = view().findViewById<RecyclerView>(R.id.rcvSavedCards)
        // Only laid-out children are read, so rows collapsed behind View more do not appear.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.text(R.id.tvCardNumber)}, ${it.text(R.id.tvBankName)}" + if (it.shown(R.id.tvDelete)) " [Delete]" else ""
        }
    }

    private fun ScreenActivity.openDeleteSheet(row: Int): View {
        view().findViewById<RecyclerView>(R.id.rcvSavedCards).getChildAt(row).findViewById<View>(R.id.tvDelete).performClick()
        idle()
        return sheet()!!.requireView()
    }

    private fun ScreenActivity.sheet() =
        supportFragmentManager.findFragmentByTag("savedCardBottomSheet") as SavedCardBottomSheet?

    @Test
    fun listShowsTheFirstCardsAndViewMoreTogglesTheRest() {
        val activity = open()
        // Of the three cards, only the first two show until View more is tapped.
        assertEquals(listOf("4111XXXXXXXX1111, ICICI Bank", "378282XXXXX0005, HDFC Bank"), activity.rows())
        assertEquals("View more", activity.view().text(R.id.viewMoreCardsText))
        assertTrue(activity.view().shown(R.id.rlHeaderAddNewCard))

        activity.view().findViewById<View>(R.id.viewMoreCards).performClick()
        idle()
        assertEquals(3, activity.rows().size)
        assertEquals("View less", activity.view().text(R.id.viewMoreCardsText))

        activity.view().findViewById<View>(R.id.viewMoreCards).performClick()
        idle()
        // A second tap collapses the list back to two rows.
        assertEquals(2, activity.rows().size)
    }

    @Test
    fun manageOpensDeleteModeAndDoneReturnsToTheList() {
        val activity = open()
        activity.view().findViewById<View>(R.id.tvManage).performClick()
        idle()
        // Manage switches its label to Done, shows the manage controls and hides the add card
        // header.
        assertEquals("Done", activity.view().text(R.id.tvManage))
        assertTrue(activity.view().shown(R.id.rlManageSavedOptions))
        assertFalse(activity.view().shown(R.id.rlHeaderAddNewCard))
        // In delete mode all three rows are listed, each with its delete control.
        assertEquals("5555XXXXXXXX4444, Axis Bank [Delete]", activity.rows()[2])

        activity.view().findViewById<View>(R.id.tvManage).performClick()
        idle()
        assertEquals("Manage", activity.view().text(R.id.tvManage))
        // Done brings back the collapsed two-row list without delete controls.
        assertEquals(listOf("4111XXXXXXXX1111, ICICI Bank", "378282XXXXX0005, HDFC Bank"), activity.rows())
        assertTrue(activity.view().shown(R.id.rlHeaderAddNewCard))

        // Back to the manage screen: its new view lays out and deletes as the first did.
        activity.supportFragmentManager.popBackStackImmediate()
        idle()
        activity.openDeleteSheet(0).findViewById<View>(R.id.tvYes).performClick()
        idle()
        // Deleting the first card leaves the other two, still in delete mode.
        assertEquals(listOf("378282XXXXX0005, HDFC Bank [Delete]", "5555XXXXXXXX4444, Axis Bank [Delete]"), activity.rows())
    }

    @Test
    fun yesDeletesTheCardShownInTheSheet() {
        val activity = open(manage = true)
        val sheet = activity.openDeleteSheet(1)
        // This 15-character masked number is grouped 4-6-5, while the next test shows other
        // schemes grouped in fours.
        assertEquals("3782 82XXXX X0005", sheet.text(R.id.tvCardNumber))
        assertEquals("HDFC Bank", sheet.text(R.id.tvBankName))
        // CardType.CC is shown as Credit Card, and DC as Debit Card in the next test.
        assertEquals("Credit Card", sheet.text(R.id.tvCardScheme))

        sheet.findViewById<View>(R.id.tvYes).performClick()
        // Before idling, the yes button already reads Deleting... and the adapter is marked
        // refreshing, so the pending state shows while the request runs.
        assertEquals("Deleting...", sheet.text(R.id.tvYes))
        assertTrue((activity.screen() as SavedCardsFragment).savedCardsAdapter!!.refreshing)
        idle()
        // Once the response arrives, the card is gone from both the list and the API layer, a
        // snackbar confirms, the sheet closes, refreshing ends and the selected index is cleared.
        assertEquals(listOf("4111XXXXXXXX1111, ICICI Bank [Delete]", "5555XXXXXXXX4444, Axis Bank [Delete]"), activity.rows())
        assertEquals(listOf(visa, master), api.savedCards)
        assertEquals("Card deleted", activity.snackbarText())
        assertNull(activity.sheet())
        val fragment = activity.screen() as SavedCardsFragment
        assertFalse(fragment.savedCardsAdapter!!.refreshing)
        assertNull(fragment.cardViewModel!!.selectedIndex)
    }

    @Test
    fun otherSchemesAreGroupedInFoursAndNoKeepsTheCard() {
        val activity = open(manage = true)
        val sheet = activity.openDeleteSheet(0)
        assertEquals("4111 XXXX XXXX 1111", sheet.text(R.id.tvCardNumber))
        assertEquals("Debit Card", sheet.text(R.id.tvCardScheme))

        // No closes the sheet and leaves all three cards in both places.
        sheet.findViewById<View>(R.id.btnNo).performClick()
        idle()
        assertNull(activity.sheet())
        assertEquals(3, api.savedCards.size)
        assertEquals(3, activity.rows().size)
    }

    @Test
    fun aCardTheServerDoesNotHoldShowsTheErrorAndStays() {
        // The card is removed only from the API layer, so the screen still lists it and deleting
        // it fails.
        api.savedCards.remove(amex)
        val activity = open(manage = true)
        activity.openDeleteSheet(1).findViewById<View>(R.id.tvYes).performClick()
        idle()
        // The failure shows as an alert carrying the API layer's message, the row stays and the
        // sheet closes.
        assertEquals("No saved card 378282XXXXX0005", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(3, activity.rows().size)
        assertNull(activity.sheet())
    }

    @Test
    fun deletingTheLastCardHidesTheListAndHeader() {
        val activity = start(SavedCardsFragment::class.java, Bundle().apply {
            putParcelableArrayList("PayUSavedCards", arrayListOf(PaymentMode(visa)))
            putBoolean("should_show_manage_cards", true)
        })
        // The only card is deleted in manage mode.
        activity.openDeleteSheet(0).findViewById<View>(R.id.tvYes).performClick()
        idle()
        // With no cards left, both the list and its header are hidden.
        assertFalse(activity.view().shown(R.id.rcvSavedCards))
        assertFalse(activity.view().shown(R.id.rlSavedCardsHeader))
    }

    @Test
    fun offlineYesWaitsForTheNetworkThenClearsTheSnackbar() {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The current network is kept so it can be restored later in the test.
        val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val activity = open(manage = true)
        activity.openDeleteSheet(1).findViewById<View>(R.id.tvYes).performClick()
        idle()
        assertNull(activity.sheet())
        // Offline, yes closes the sheet, shows a snackbar and sets NetworkManager's static
        // receiver.
        assertEquals("No internet connection", activity.snackbarText())
        val receiver = NetworkManager.connectivityReceiver!!
        activity.openDeleteSheet(1).findViewById<View>(R.id.tvYes).performClick()
        idle()
        // A second offline attempt leaves the same single receiver registered and still deletes
        // nothing.
        assertEquals(listOf(receiver), shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<NetworkManager.ConnectivityReceiver>())
        assertEquals(3, api.savedCards.size)

        connectivity.setActiveNetworkInfo(network)
        // Restoring the network and broadcasting a connectivity change makes the receiver
        // unregister itself, clear the static field and remove the snackbar.
        context.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        idle()
        assertNull(NetworkManager.connectivityReceiver)
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.any { it.broadcastReceiver === receiver })
        assertNull(ConnectionUtils.snackbar)
    }

    @Test
    fun addCardOpensTheAddCardScreen() {
        val activity = open()
        activity.view().findViewById<View>(R.id.rlHeaderAddNewCard).performClick()
        idle()
        // Tapping the add card header navigates to AddCardFragment.
        assertTrue(activity.screen() is AddCardFragment)
    }
}
