package com.payu.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.payu.ui.R

/** The screen that the Add Card row opens: its title only, no card form. */
class AddCardFragment : Fragment() {
    /**
     * Built in code with no layout file; the whole view is one TextView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.payu_add_card) }
}
