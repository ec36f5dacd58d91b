/*
 * Prints what the saved cards screen shows when it is opened the way a host app opens it. Two
 * saved cards are registered with an in-memory API layer and are also passed in the intent as
 * PaymentMode extras. The activity is then built, set up and idled. The header text, the manage
 * label and each laid-out row's card number and bank name go to standard output, and nothing is
 * asserted.
 */
package com.payu.ui.example

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.InMemoryApiLayer
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardScheme
import com.payu.base.models.CardType
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.view.activities.ScreenActivity
import com.payu.ui.view.fragments.SavedCardsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's example: the host's part, then what the saved cards screen shows. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val cards = listOf(
            SavedCardOption("4111XXXXXXXX1111", "ICICI Bank", CardBinInfo(CardScheme.VISA, CardType.DC)),
            SavedCardOption("378282XXXXX0005", "HDFC Bank", CardBinInfo(CardScheme.AMEX, CardType.CC)),
        )
        // The API layer is registered before the activity is built, so it is already in place when
        // the screen first runs.
        SdkUiInitializer.setApiLayer(InMemoryApiLayer(app, cards))
        val intent = Intent(app, ScreenActivity::class.java)
            .putExtra(ScreenActivity.EXTRA_SCREEN, SavedCardsFragment::class.java.name)
            .putParcelableArrayListExtra("PayUSavedCards", ArrayList(cards.map { PaymentMode(it) }))
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, intent).setup().get()
        // Idling the main looper runs posted work such as list layout, so the rows exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.findViewById<android.view.View>(R.id.rvTransparent)
        println("${screen.findViewById<TextView>(R.id.tvSavedCardTxt).text}  [${screen.findViewById<TextView>(R.id.tvManage).text}]")
        val list = screen.findViewById<RecyclerView>(R.id.rcvSavedCards)
        // childCount covers only rows the RecyclerView has laid out, so only those are printed.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("  ${row.findViewById<TextView>(R.id.tvCardNumber).text}  ${row.findViewById<TextView>(R.id.tvBankName).text}")
        }
    }
}
