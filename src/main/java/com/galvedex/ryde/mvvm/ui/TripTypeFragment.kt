/*
 * Inflates the voucher-code layout and otherwise leaves everything to BaseFragment. onViewCreated
 * only calls the superclass, so no views are bound, no listeners are set, and rvServices is never
 * filled.
 */
package com.galvedex.ryde.mvvm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.base.BaseFragment

class TripTypeFragment : BaseFragment() {

    private var rvServices: RecyclerView? = null
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_voucher_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
