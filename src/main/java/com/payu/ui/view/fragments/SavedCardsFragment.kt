/*
 * Shows the user's saved cards and lets them switch to a manage mode, where cards can be deleted
 * after confirming in a bottom sheet. onCreate reads the card list and two flags from the
 * arguments, and onCreateView turns them into a fragment-scoped CardViewModel. Its LiveData fields
 * are then observed by small private Observer classes, each of which updates one part of the
 * screen. User actions flow back the other way: view-more goes to the view model, while add-card
 * and manage post a NavigationEvent to the activity-scoped SharedViewModel. A delete goes from the
 * adapter to onDeleteSavedOption, then to the sheet, then to onSheetViewCreated and
 * YesClickListener. The manage screen is another instance of this fragment with
 * should_show_manage_cards set to true, and NavigationObserver posts one with false to go back.
 */
package com.payu.ui.view.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.CardScheme
import com.payu.base.models.ErrorResponse
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.adapters.SavedCardsAdapter
import com.payu.ui.model.models.NavigationEvent
import com.payu.ui.model.utils.AnalyticsLogger
import com.payu.ui.model.utils.CardUtils
import com.payu.ui.model.utils.ConnectionUtils
import com.payu.ui.model.widgets.SavedCardBottomSheet
import com.payu.ui.viewmodel.CardViewModel
import com.payu.ui.viewmodel.CardViewModelFactory
import com.payu.ui.viewmodel.SharedViewModel

/**
 * Serves as the click listener for the manage text, the listener of the delete bottom sheet, and
 * the adapter's listener for delete requests.
 */
class SavedCardsFragment : Fragment(), View.OnClickListener, SavedCardBottomSheet.BottomSheetListener,
        SavedCardsAdapter.AdapterListener {

    private var addNewCardLayout: RelativeLayout? = null

    /**
     * Internal so that YesClickListener, a separate class, can reach it. It stays null if the
     * activity was finishing when the view was built, which is why every use is null-safe.
     */
    @JvmField
    internal var cardViewModel: CardViewModel? = null
    private var manageOptionsLayout: RelativeLayout? = null
    private var manageText: TextView? = null
    private var savedCardTitle: TextView? = null
    /**
     * Created in onCreateView with an empty list. Its cards arrive only through
     * SavedCardsUpdateObserver.
     */
    @JvmField
    internal var savedCardsAdapter: SavedCardsAdapter? = null
    private var savedCardsHeaderLayout: RelativeLayout? = null
    private var savedCardsList: RecyclerView? = null
    private var sharedViewModel: SharedViewModel? = null
    private var transparentLayout: RelativeLayout? = null
    private var viewMoreLayout: RelativeLayout? = null
    private var viewMoreText: TextView? = null

    /**
     * The confirmation sheet shown by the latest onDeleteSavedOption. Observers look up its Yes
     * and No buttons in its view and dismiss it.
     */
    private var bottomSheet: SavedCardBottomSheet? = null
    @JvmField
    internal var cachedIndex: Int? = null
    /**
     * Read from the arguments and handed on unchanged to every new instance this fragment
     * navigates to.
     */
    private var hideAddCard: Boolean = false
    /**
     * Kept in a field so that onDestroyView can remove this same instance.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Stays empty when the arguments carry no list. It is passed to the view model factory under
     * the same key.
     */
    private var paymentModes:ArrayList<PaymentMode> = arrayListOf()
    /**
     * True marks this instance as the manage screen. It hides add-card, presets the view model
     * states and makes the manage text act as Done.
     */
    private var showManageCards: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written by onClick and NavigationObserver. A missing
        // boolean reads as false, so a bare instance is the normal list with add-card shown.
        arguments?.let { bundle ->
            val arrayList = bundle.getParcelableArrayList<PaymentMode>("PayUSavedCards")
            hideAddCard = bundle.getBoolean("should_hide_add_card")
            showManageCards = bundle.getBoolean("should_show_manage_cards")
            if (arrayList != null) {
                paymentModes = arrayList
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_card, container, false)

        savedCardsList = view?.findViewById(R.id.rcvSavedCards)
        transparentLayout = view?.findViewById(R.id.rvTransparent)

        viewMoreLayout = view?.findViewById(R.id.viewMoreCards)
        manageText = view?.findViewById(R.id.tvManage)
        viewMoreText = view?.findViewById(R.id.viewMoreCardsText)
        addNewCardLayout = view?.findViewById(R.id.rlHeaderAddNewCard)
        manageOptionsLayout = view?.findViewById(R.id.rlManageSavedOptions)
        savedCardsHeaderLayout = view?.findViewById(R.id.rlSavedCardsHeader)
        savedCardTitle  = view?.findViewById(R.id.tvSavedCardTxt)
        manageText?.setOnClickListener(this)

        // Both view models are built only while the activity is alive. Otherwise they stay null,
        // every observe call below is skipped, and the screen never receives data.
        activity?.let { mActivity ->
            if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                // Scoped to the activity so that navigation events reach the host and survive this
                // fragment being replaced.
                sharedViewModel =
                    ViewModelProvider(activity ?: throw Exception("Invalid Activity"))[SharedViewModel::class.java]

                val params = HashMap<String, Any?>()
                params["PayUSavedCards"] = paymentModes

                val factory = CardViewModelFactory(activity?.application, params)
                // Scoped to this fragment, so the manage instance gets its own view model with its
                // own copy of the list.
                cardViewModel = ViewModelProvider(this, factory)[CardViewModel::class.java]
                // The manage screen sets all four states to true, so the first observer callbacks
                // show the manage options, enable delete and expand the list.
                if(showManageCards){
                    cardViewModel?.isManageMode?.value = true
                    cardViewModel?.isManageOptionsVisible?.value = true
                    cardViewModel?.isDeleteEnabled?.value = true
                    cardViewModel?.viewMoreState?.value = true
                }
            }
        }

        // The listener fires on every layout pass, not just once, until onDestroyView removes it.
        layoutListener = LayoutListener(this)
        transparentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        // The observers use viewLifecycleOwner, so they go with the view they update.
        cardViewModel?.isManageMode?.observe(viewLifecycleOwner, ManageModeObserver(this))
        cardViewModel?.isManageOptionsVisible?.observe(viewLifecycleOwner, ManageOptionsObserver(this))
        cardViewModel?.viewMoreState?.observe(viewLifecycleOwner, ViewMoreObserver(this))
        cardViewModel?.isDeleteEnabled?.observe(viewLifecycleOwner, AdapterRefreshObserver(this))
        cardViewModel?.deleteSuccess?.observe(viewLifecycleOwner, DeleteSuccessObserver(this))
        cardViewModel?.toastMessage?.observe(viewLifecycleOwner, ToastMessageObserver(this))
        cardViewModel?.isDeleting?.observe(viewLifecycleOwner, DeleteProgressObserver(this))
        cardViewModel?.isDeleting?.observe(viewLifecycleOwner, com.payu.ui.view.fragments.AdapterRefreshObserver<Boolean>(this))
        // setSavedCards is called only from this observer, so the list stays empty until
        // savedCardsUpdated emits.
        cardViewModel?.savedCardsUpdated?.observe(viewLifecycleOwner, SavedCardsUpdateObserver(this))
        cardViewModel?.errorResponse?.observe(viewLifecycleOwner, com.payu.ui.view.fragments.ErrorResponseObserver<ErrorResponse>(this))
        cardViewModel?.buttonEnabled?.observe(viewLifecycleOwner, ButtonStateObserver(this))
        cardViewModel?.adapterRefresh?.observe(viewLifecycleOwner, AdapterUpdateObserver(this))
        cardViewModel?.widthUpdate?.observe(viewLifecycleOwner, WidthUpdateObserver(this))
        cardViewModel?.visibility?.observe(viewLifecycleOwner, VisibilityObserver(this))
        cardViewModel?.visibility?.observe(viewLifecycleOwner, com.payu.ui.view.fragments.VisibilityObserver<Boolean>(this))
        cardViewModel?.navigationRequest?.observe(viewLifecycleOwner, NavigationObserver(this))


        /**
         * Listeners for various views.
         */
        viewMoreLayout?.setOnClickListener(object : View.OnClickListener {
            // The analytics name comes from the current label: "View More" when it shows
            // payu_view_more_cards, otherwise "View less". The toggle itself still runs when the
            // activity is finishing; only the logging is skipped.
            override fun onClick(v: View) {
                activity?.let { mActivity ->
                    if (!mActivity.isFinishing) {

                        val event =
                            if (viewMoreText?.text.toString() == mActivity.applicationContext.getString(R.string.payu_view_more_cards))
                                "View More"
                            else
                                "View less"
                        AnalyticsLogger.logEventWithFlag(
                                mActivity.applicationContext, event, showManageCards
                        )
                    }
                }
                // The view model receives the label text and decides from it which way to toggle.
                // ViewMoreObserver then rewrites the label.
                cardViewModel?.toggleViewMore(viewMoreText?.text.toString())
            }
        })


        addNewCardLayout?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                activity?.let { mActivity ->
                    if (!mActivity.isFinishing) {
                        val event = "Add Card"

                        AnalyticsLogger.logEventWithFlag(
                                mActivity.applicationContext, event, false
                        )
                    }
                }

                // Add-card does not replace the fragment itself; the host acts on the event posted
                // to the shared view model.
                val eventAddCard = NavigationEvent()
                eventAddCard.fragment = AddCardFragment()
                sharedViewModel?.navigationEvent?.value = eventAddCard
            }
        })



        // For example, hideAddCard false with showManageCards true still hides the row, because
        // the manage screen never offers add-card.
        if (hideAddCard || showManageCards) {
            addNewCardLayout?.visibility = View.GONE
        } else {
            addNewCardLayout?.visibility = View.VISIBLE
        }

        activity?.let { mActivity ->
            if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                savedCardsList?.layoutManager = LinearLayoutManager(activity)
                // The adapter receives the shared view model and this fragment as its listener. It
                // is not created when the activity is finishing, and then all adapter updates in
                // the observers do nothing.
                savedCardsAdapter = SavedCardsAdapter(context, sharedViewModel, this, arrayListOf(), false)
                savedCardsList?.adapter = savedCardsAdapter
            }
        }

        return view
    }

    /**
     * Called once the sheet's view exists. It fills in the card that onDeleteSavedOption stored in
     * the view model. With no stored card it returns before any button gets a listener.
     */
    override fun onSheetViewCreated(view: View, bottomSheet: SavedCardBottomSheet) {
        val cardIssuerIcon = view.findViewById<ImageView>(R.id.ivCardIssuerIcon)
        val bankName = view.findViewById<TextView>(R.id.tvBankName)
        val cardScheme = view.findViewById<TextView>(R.id.tvCardScheme)
        val cardNumber = view.findViewById<TextView>(R.id.tvCardNumber)
        val tvYes = view.findViewById<TextView>(R.id.tvYes)
        val btnNo = view.findViewById<Button>(R.id.btnNo)

        val card = cardViewModel?.selectedCard ?: return

        val scheme = card.cardBinInfo?.cardScheme
        // An AMEX number is split 4-6-rest, so "XXXXXXXXXXX1234" becomes "XXXX XXXXXX X1234";
        // substring throws if the number is shorter than 10 characters. Any other scheme gets a
        // space after every four characters except at the end, so "XXXXXXXXXXXX1234" becomes "XXXX
        // XXXX XXXX 1234". With no scheme, the number is shown as stored.
        val maskedCardNumber = if (scheme != null) {
            when (scheme) {
                CardScheme.AMEX -> "${card.cardNumber?.substring(0, 4)} ${card.cardNumber?.substring(4, 10)} ${card.cardNumber?.substring(10)}"
                else -> card.cardNumber?.replace("....(?!$)".toRegex(), "$0 ")
            }
        } else {
            card.cardNumber
        }
        cardNumber.text = maskedCardNumber
        // A name made only of whitespace counts as empty and hides the row.
        if (card.bankName.trim().isNotEmpty()) {
            bankName.text = card.bankName
        } else {
            bankName.visibility=View.GONE
        }
        cardScheme.text = card.cardBinInfo?.cardType?.typeName
        cardScheme.visibility = View.VISIBLE

        // The icon is fetched asynchronously with a placeholder drawable. The callback sets
        // whatever bitmap it gets, including null.
        val imageParam = ImageParam(card, true, R.drawable.payu_cards_placeholder)
        SdkUiInitializer.getApiLayer()?.getImageForPaymentOption(imageParam, object : OnFetchImageListener {
            override fun onImageGenerated(bitmap: Bitmap?) {
                cardIssuerIcon.setImageBitmap(bitmap)
            }
        })

        tvYes.setOnClickListener(YesClickListener(this, cardNumber, bankName, cardScheme, cardIssuerIcon, tvYes, bottomSheet, btnNo))
        btnNo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.let { mActivity ->
                    if (!mActivity.isFinishing) {
                        AnalyticsLogger.logEvent(
                                mActivity.applicationContext, "No", "Delete Card"
                        )
                    }
                }

                // Dismisses the sheet stored in the field, not the one passed to this method.
                this@SavedCardsFragment.bottomSheet?.dismiss()
            }
        })
    }

    /**
     * Opens the confirmation sheet for one adapter row. The sheet learns its layout from the
     * "layoutId" argument. show() commits asynchronously, so the listener is set before the sheet
     * calls onSheetViewCreated. The selection is stored even if the sheet was not shown, and
     * DeleteSuccessObserver later removes the row at selectedIndex.
     */
    override fun onDeleteSavedOption(position: Int, savedCard: SavedCardOption) {
        val layoutId = R.layout.layout_delete_saved_option
        activity?.let { mActivity ->
            if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                bottomSheet = SavedCardBottomSheet()
                val bundle = Bundle()
                bundle.putInt("layoutId", layoutId)
                bottomSheet?.arguments = bundle
                bottomSheet?.show(mActivity.supportFragmentManager, "savedCardBottomSheet")
                bottomSheet?.setListener(this)
            }
        }
        cardViewModel?.let { viewModel ->
            viewModel.selectedIndex = position
            viewModel.selectedCard = savedCard
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvManage -> {
                activity?.let { mActivity ->
                    if (!mActivity.isFinishing) {
                        AnalyticsLogger.logEventWithFlag(
                                mActivity.applicationContext, "Manage", false
                        )
                    }
                }
                // On the manage screen the same action reads "Done" and returns to the normal list.
                if (showManageCards) {
                    cardViewModel?.onDoneClicked()
                    return
                }

                // On the normal list, Manage opens a new instance with the view model's current
                // cards, the same hideAddCard and manage mode turned on.
                val eventManage = NavigationEvent()
                val fragmentManage = SavedCardsFragment()
                val bundleManage = Bundle()
                bundleManage.putParcelableArrayList("PayUSavedCards", cardViewModel?.savedCards)
                bundleManage.putBoolean("should_hide_add_card", hideAddCard)
                bundleManage.putBoolean("should_show_manage_cards", true)
                fragmentManage.arguments = bundleManage
                eventManage.fragment = fragmentManage
                sharedViewModel?.navigationEvent?.value = eventManage
            }
        }
    }

    /**
     * Resets the shared layout size in ConnectionUtils, because it is static and would otherwise
     * carry over to the next screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        ConnectionUtils.layoutWidth = 0
        ConnectionUtils.layoutHeight = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is already detached here, so the listener is removed from the window's
        // observer, which took it over when the view was attached.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        // Clears the snackbar only if it is showing, and also clears the message and activity
        // stored next to it in ConnectionUtils.
        val snackbar = ConnectionUtils.snackbar
        if (snackbar != null && snackbar.isShown) {
            ConnectionUtils.snackbar?.dismiss()
            ConnectionUtils.snackbar = null
            ConnectionUtils.snackbarMessage = null
            ConnectionUtils.snackbarActivity = null
        }
        // The dialog is dismissed and its static reference dropped only if it is showing. A dialog
        // that is already hidden stays referenced.
        val progressDialog = ConnectionUtils.progressDialog
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
            ConnectionUtils.progressDialog = null
        }
    }

    /**
     * On each layout pass, reports the transparent layout's measured width minus 250 px, along
     * with 70 dp converted to px. For example, a width of 1080 gives 830. The !! throws if the
     * conversion returns null.
     */
    private class LayoutListener(private val fragment: SavedCardsFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val transparentLayout = fragment.transparentLayout ?: return
            fragment.cardViewModel?.updateTransparentLayoutWidth(
                        transparentLayout.measuredWidth - 250, CardUtils.convertDpToPx(
                    fragment.activity, 70)!!
            )
        }
    }

    private class ManageModeObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(isManageMode: Boolean?) {
            // Passes the value on as it is, including null, and the adapter decides how to treat
            // it.
            fragment.savedCardsAdapter?.onManageMode(isManageMode)
        }
    }

    private class ManageOptionsObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(isVisible: Boolean) {
            // Posted to the layout's queue, so the change applies after the current pass. True
            // shows the options and labels the manage text payu_done. False hides them and
            // restores payu_manage.
            fragment.manageOptionsLayout?.post {
                if (isVisible) {
                    fragment.manageOptionsLayout?.visibility = View.VISIBLE
                    fragment.manageText?.text = fragment.getString(R.string.payu_done)
                } else {
                    fragment.manageOptionsLayout?.visibility = View.GONE
                    fragment.manageText?.text = fragment.getString(R.string.payu_manage)
                }
            }
        }
    }

    private class ViewMoreObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        /**
         * Both expanded branches end the same way: the row becomes visible, and a label that reads
         * view-more switches to view-less. Collapsed always resets the label to view-more. The
         * posted block runs after this method returns, so the empty-list check below sees the
         * visibility from before this change.
         */
        override fun onChanged(isExpanded: Boolean) {
            fragment.viewMoreLayout?.post {
                if (isExpanded) {
                    if (fragment.viewMoreLayout?.visibility == View.GONE ) {
                        fragment.viewMoreLayout?.visibility = View.VISIBLE
                        if (fragment.viewMoreText?.text == fragment.getString(R.string.payu_view_more_cards)) {
                            fragment.viewMoreText?.text = fragment.getString(R.string.payu_view_less_cards)
                        }
                    } else {
                        fragment.viewMoreLayout?.visibility = View.VISIBLE
                        if (fragment.viewMoreText?.text == fragment.getString(R.string.payu_view_more_cards)) {
                            fragment.viewMoreText?.text = fragment.getString(R.string.payu_view_less_cards)
                        }
                    }
                } else {
                    fragment.viewMoreLayout?.visibility = View.VISIBLE
                    fragment.viewMoreText?.text = fragment.getString(R.string.payu_view_more_cards)
                }
            }

            // When the adapter is empty and the row is visible, the label is reset. The row is
            // hidden only if the view model's list is also empty.
            if(fragment.savedCardsAdapter?.savedCards?.size==0) {
                if (fragment.viewMoreLayout?.visibility == View.VISIBLE) {
                    if(fragment.cardViewModel?.savedCards?.size==0) {
                        fragment.viewMoreLayout?.visibility = View.GONE
                    }
                    fragment.viewMoreText?.text = fragment.getString(R.string.payu_view_more_cards)
                }
            }
        }
    }

    /**
     * The adapter's context is refreshed before it switches mode, because the view can be
     * recreated while the adapter instance is kept.
     */
    private class AdapterRefreshObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(isDeleteEnabled: Boolean?) {
            val adapter = fragment.savedCardsAdapter
            if (adapter != null) {
                val context = fragment.context
                if (context != null) {
                    adapter.setContext(context)
                }
                adapter.onManageMode(isDeleteEnabled)
            }
        }
    }

    private class DeleteSuccessObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(success: Boolean?) {
            // Any emission removes the row at selectedIndex, whatever its value. The index was
            // stored in onDeleteSavedOption.
            val selectedIndex = fragment.cardViewModel?.selectedIndex
            if ( selectedIndex != null) {
                fragment.savedCardsAdapter?.removeItem(selectedIndex)
            }
        }
    }

    private class ToastMessageObserver(private val fragment: SavedCardsFragment) : Observer<String> {
        override fun onChanged(msg: String?) {
            // A message shows an error through CardUtils and closes the confirmation sheet. Null
            // is ignored.
            if (msg!=null) {
                CardUtils.showError(fragment.activity, fragment.view, msg)
                fragment.bottomSheet?.dismiss()
            }
        }
    }

    private class DeleteProgressObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(isDeleting: Boolean?) {
            // Yes is looked up on every change. It is disabled and labelled "Deleting..." while a
            // delete runs, so it cannot be tapped again, and restored afterwards. Without a sheet
            // this does nothing.
            if (isDeleting != null) {
                val btnYes = fragment.bottomSheet?.view?.findViewById<TextView>(R.id.tvYes)
                btnYes?.text = if (isDeleting) "Deleting..." else fragment.getString(
                        R.string.payu_yes
                )
                btnYes?.isEnabled = !isDeleting
            }
        }
    }

    private class SavedCardsUpdateObserver(private val fragment: SavedCardsFragment) : Observer<ArrayList<PaymentMode>> {
        override fun onChanged(list: ArrayList<PaymentMode>?) {
            // The context is refreshed even when the list is null. Only a non-null list replaces
            // the cards.
            fragment.savedCardsAdapter?.let { adapter ->
                adapter.setContext(fragment.context)
                if (list != null) {
                    adapter.setSavedCards(list)
                }
            }
        }
    }

    private class ErrorResponseObserver(private val fragment: SavedCardsFragment) : Observer<ErrorResponse> {
        override fun onChanged(response: ErrorResponse?) {
            // The error is anchored to the card list and shows the response's toString text.
            fragment.savedCardsList?.let {
                if (response != null) {
                    CardUtils.showError(fragment.activity, it, response.toString())
                }
            }
        }
    }

    private class ButtonStateObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(isEnabled: Boolean?) {
            var btnNo: Button? = null
            // Add-card and the sheet's No button are enabled or disabled together. Without a sheet
            // only add-card changes.
            if (fragment.bottomSheet != null) {
                btnNo = fragment.bottomSheet?.view?.findViewById(R.id.btnNo)
            }
            if (isEnabled != null) {
                fragment.addNewCardLayout?.isEnabled = isEnabled
                btnNo?.isEnabled = isEnabled
            }
        }
    }

    private class AdapterUpdateObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(isDeleteEnabled: Boolean?) {
            // Same as AdapterRefreshObserver except that null is skipped instead of passed on.
            fragment.savedCardsAdapter?.let { adapter ->
                adapter.setContext(fragment.context)
                if (isDeleteEnabled != null) {
                    adapter.onManageMode(isDeleteEnabled)
                }
            }
        }
    }

    private class WidthUpdateObserver(private val fragment: SavedCardsFragment) : Observer<Int> {
        override fun onChanged(width: Int?) {
            // The same width goes to the options row and the header, so they stay aligned.
            // Reassigning layoutParams makes the view lay out again.
            if (width != null) {
                fragment.manageOptionsLayout?.let { layout ->
                    val layoutParams = layout.layoutParams
                    layoutParams.width = width
                    layout.layoutParams = layoutParams
                }

                fragment.savedCardsHeaderLayout?.let { layout ->
                    val layoutParamsHeader = layout.layoutParams
                    layoutParamsHeader.width = width
                    layout.layoutParams = layoutParamsHeader
                }
            }
        }
    }

    private class VisibilityObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        /**
         * Anything other than true, including null, shows them.
         */
        override fun onChanged(isHidden: Boolean?) {
            // True hides both the list and the header.
            fragment.savedCardsList?.visibility =
                    if (isHidden == true) View.GONE else View.VISIBLE
            fragment.savedCardsHeaderLayout?.visibility =
                    if (isHidden == true) View.GONE else View.VISIBLE
        }
    }

    private class NavigationObserver(private val fragment: SavedCardsFragment) : Observer<Boolean> {
        override fun onChanged(shouldNavigate: Boolean?) {
            // Leaves the manage screen by posting a new list instance with the current cards, the
            // same hideAddCard and manage mode off. If savedCards is null the key is left out, and
            // the new instance starts with an empty list.
            if (shouldNavigate == true) {
                val navigationEvent = NavigationEvent()

                val fragmentList = SavedCardsFragment()
                val bundleList = Bundle()

                fragment.cardViewModel?.savedCards?.let {
                    bundleList.putParcelableArrayList(
                        "PayUSavedCards",
                        it
                    )
                }
                bundleList.putBoolean(
                    "should_hide_add_card",
                    fragment.hideAddCard
                )
                bundleList.putBoolean(
                    "should_show_manage_cards",
                    false
                )

                fragmentList.arguments = bundleList
                navigationEvent.fragment = fragmentList
                fragment.sharedViewModel?.navigationEvent?.value = navigationEvent
            }
        }
    }

    /**
     * Required by AdapterListener; this fragment takes no action on it.
     */
    override fun onAdapterRefreshed() {

    }

}
