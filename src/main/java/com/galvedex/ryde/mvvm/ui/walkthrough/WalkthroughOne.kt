/*
 * Shows the first walkthrough page and forwards taps on its next and close buttons to the host
 * Activity, which must implement OnWalkThrough. onAttach stores the host as the callback before
 * onViewCreated attaches the click listeners that use it. The top-left menu icon is set to the
 * back state.
 */
package com.galvedex.ryde.mvvm.ui.walkthrough

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler

class WalkthroughOne : BaseFragment() {
    private var callback: OnWalkThrough? = null
    lateinit var btnClose: Button
    lateinit var lyNext: Button

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException at attach time if the host does not implement
        // OnWalkThrough.
        callback = context as OnWalkThrough
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        return inflater!!.inflate(R.layout.layout_walkthrough_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose = view.findViewById(R.id.imv_close)
        lyNext = view.findViewById(R.id.ly_next)

        lyNext.setOnClickListener {
            callback!!.onNextClicked()
        }

        btnClose.setOnClickListener {
            callback!!.onClose()
        }
    }

    /**
     * Host callbacks for the next and close taps on this page.
     */
    interface OnWalkThrough {
        fun onNextClicked()
        fun onClose()
    }
}
