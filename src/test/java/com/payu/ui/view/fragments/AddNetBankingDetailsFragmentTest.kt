/*
 * Drives the net banking form inside ScreenActivity, using an in-memory API layer and a payment
 * model whose option carries 12.5 and 2.25. setUp clears NetworkManager's static receiver,
 * installs a fresh API layer and opens the form, so each test starts with no leftover receiver.
 * Helpers choose an account type through the bottom sheet, fill every field and read a layout's
 * border drawable id. The tests cover Pay enabling and the data handed over, the account type
 * sheet, checks on leaving a field, paying offline, the sheet after returning from another screen,
 * and a refused payment.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.payu.base.InMemoryApiLayer
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.ui.R
import com.payu.ui.Screens.idle
import com.payu.ui.Screens.screen
import com.payu.ui.Screens.snackbarText
import com.payu.ui.Screens.start
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.models.NavigationEvent
import com.payu.ui.model.widgets.SavedCardBottomSheet
import com.payu.ui.view.activities.ScreenActivity
import com.payu.ui.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
class AddNetBankingDetailsFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var api: InMemoryApiLayer
    private lateinit var activity: ScreenActivity
    private lateinit var form: AddNetBankingDetailsFragment

    @Before
    fun setUp() {
        // The receiver is static, so without this reset one left by an offline test would still be
        // set in the next test.
        NetworkManager.connectivityReceiver = null
        api = InMemoryApiLayer(context, emptyList())
        SdkUiInitializer.setApiLayer(api)
        activity = start(AddNetBankingDetailsFragment::class.java, Bundle().apply {
            putParcelable("paymentModel", PaymentModel(PaymentOption(12.5, 2.25)))
        })
        form = activity.screen() as AddNetBankingDetailsFragment
    }

    /**
     * singleOrNull gives null both when no sheet is open and when more than one is, so the
     * callers' !! also fails on a duplicate sheet.
     */
    private fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<SavedCardBottomSheet>().singleOrNull()

    private fun chooseAccountType(id: Int) {
        form.accountTypeField.performClick()
        idle()
        // The sheet's view exists only after the first idle, and the second idle lets the choice
        // take effect and close the sheet.
        sheet()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun fillForm() {
        form.accountNumberField.setText("123456789012")
        // Focus is moved before each next field is typed, as a user would, because the form checks
        // a field when it is left.
        form.accountHolderNameField.requestFocus()
        form.accountHolderNameField.setText("Asha Rao")
        form.ifscField.requestFocus()
        // Typed in lowercase on purpose: the field uppercases it, and the recorded payment later
        // shows the uppercase code.
        form.ifscField.setText("hdfc0001234")
        // Delivers the IFSC lookup result, so the bank name is set before the account type is
        // chosen.
        idle()
        chooseAccountType(R.id.rbSavings)
    }

    /**
     * Reads the resource id the background was created from, so borders can be compared by
     * drawable id.
     */
    private fun border(layout: View) = shadowOf(layout.background).createdFromResId

    @Test
    fun payHandsTheEnteredDetailsToTheApiLayer() {
        assertTrue(form.accountNumberField.hasFocus())
        assertFalse(form.payButton.isEnabled)
        // Pay is drawn at half alpha while disabled and at full alpha once the form is valid.
        assertEquals(0.5f, form.payButton.alpha)
        fillForm()
        // After a successful lookup the IFSC error view shows the bank name instead of an error.
        assertEquals("HDFC", form.ifscErrorView.text.toString())
        assertEquals(View.VISIBLE, form.bankImage.visibility)
        assertTrue(form.payButton.isEnabled)
        assertEquals(1f, form.payButton.alpha)

        form.payButton.performClick()
        idle()
        // The API layer records holder name, account number, uppercased IFSC and account type in
        // that order, and single() also proves that only one payment was made.
        assertEquals(listOf("Asha Rao", "123456789012", "HDFC0001234", "Savings"), api.payments.single())
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        // The option's fees, 12.5 and 2.25, reach the activity-wide SharedViewModel through
        // paying.
        assertEquals(12.5, shared.additionalCharge)
        assertEquals(2.25, shared.gst)
    }

    @Test
    fun accountTypeSheetFillsTheFieldClosesAndRemembersTheChoice() {
        chooseAccountType(R.id.rbCurrent)
        assertEquals("Current", form.accountTypeField.text.toString())
        assertNull(sheet())

        form.accountTypeField.performClick()
        idle()
        val view = sheet()!!.requireView()
        // Reopening the sheet shows the earlier choice still checked.
        assertEquals(R.id.rbCurrent, view.findViewById<RadioGroup>(R.id.rg_account_type).checkedRadioButtonId)
        view.findViewById<View>(R.id.ivCloseIcon).performClick()
        idle()
        assertNull(sheet())
    }

    @Test
    fun fieldsAreCheckedWhenLeftNotWhileTyping() {
        // While the field is focused, a 4-digit number (below the 9 minimum) shows no error;
        // moving focus away produces it.
        form.accountNumberField.setText("1234")
        assertEquals(View.GONE, form.accountNumberErrorView.visibility)
        form.ifscField.requestFocus()
        assertEquals("Account number must have at least 9 digits", form.accountNumberErrorView.text.toString())
        assertEquals(R.drawable.payu_rounded_corner_image_red, border(form.accountNumberLayout))

        // Fourteen lowercase characters become "ABCD1234567", uppercased and cut to 11. That code
        // fails the pattern because its fifth character is not 0.
        form.ifscField.setText("abcd1234567890")
        assertEquals("ABCD1234567", form.ifscField.text.toString())
        form.accountHolderNameField.requestFocus()
        assertEquals("Invalid IFSC", form.ifscErrorView.text.toString())
        assertEquals(R.drawable.payu_rounded_corner_image_red, border(form.ifscLayout))
        form.ifscField.requestFocus()
        assertEquals(View.GONE, form.ifscErrorView.visibility)

        // The holder name field was left empty when focus moved on, so it also carries the red
        // border.
        assertEquals(R.drawable.payu_rounded_corner_image_red, border(form.accountHolderNameLayout))
        form.ifscField.setText("HDFC0001234")
        // A well-formed code starts a lookup, and the progress bar shows until idle() delivers the
        // answer.
        assertEquals(View.VISIBLE, form.ifscProgressBar.visibility)
        idle()
        assertEquals(View.GONE, form.ifscProgressBar.visibility)
    }

    @Test
    fun offlinePayShowsTheNoInternetAlertAndWaitsForTheNetwork() {
        fillForm()
        // Clearing the active network makes the app see no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        form.payButton.performClick()
        idle()
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertNotNull(NetworkManager.connectivityReceiver)
        // A second offline tap must not register a second connectivity receiver, which the count
        // of 1 checks.
        form.payButton.performClick()
        idle()
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.broadcastReceiver is NetworkManager.ConnectivityReceiver })
        assertTrue(api.payments.isEmpty())
    }

    @Test
    fun backOnTheFormATapOpensOneSheet() {
        // Pushing another screen and popping it rebuilds the form's view, and a tap on the rebuilt
        // view must still open exactly one sheet.
        ViewModelProvider(activity)[SharedViewModel::class.java].navigationEvent.value = NavigationEvent().apply { fragment = ActionFragment() }
        idle()
        activity.supportFragmentManager.popBackStackImmediate()
        idle()
        form.accountTypeField.performClick()
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<SavedCardBottomSheet>().size)
    }

    @Test
    fun aRefusedPaymentShowsItsMessage() {
        // Calls the view model directly with a null account type, bypassing the form, so the API
        // layer refuses the details.
        form.viewModel.onPayClicked("Asha Rao", "123456789012", "HDFC0001234", null)
        idle()
        assertEquals("Missing net banking details", activity.snackbarText())
        // The form is unlocked again after the refusal.
        assertTrue(form.accountNumberField.isEnabled)
    }
}
