/*
 * Lets one sheet class serve any layout: the layout comes from the arguments, and all wiring of
 * its views is left to the listener. The listener must be set before the view is created, or both
 * callbacks are skipped.
 */
package com.payu.ui.model.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that shows the layout its "layoutId" argument names and hands the view to its listener. */
class SavedCardBottomSheet : BottomSheetDialogFragment() {
    private var listener: BottomSheetListener? = null

    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    /**
     * requireArguments throws when none were set; a missing key gives 0, which names no layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt("layoutId"), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listener?.setSoftInputAdjustResize()
        listener?.onSheetViewCreated(view, this)
    }

    interface BottomSheetListener {
        fun onSheetViewCreated(view: View, bottomSheet: SavedCardBottomSheet)
        fun setSoftInputAdjustResize() {}
    }
}
