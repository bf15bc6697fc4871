/*
 * Shows a bottom sheet about corporate profiles with two buttons. One opens a help page through an
 * ACTION_VIEW intent, and the other closes the sheet.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication

class CorporateEduBottomDialog : BottomSheetDialogFragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_join_corporate, container, false)
        val btnLearnMore = view.findViewById<Button>(R.id.btn_learn_more)
        val btnOkay = view.findViewById<View>(R.id.btn_okay)
        btnLearnMore.setOnClickListener(this)
        btnOkay.setOnClickListener(this)
        return view
    }

    /**
     * Both buttons share this listener, and a click from any other view does nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_learn_more) {
            var url = "https://help.company.example/hc/en-us/sections/corporate-profiles"
            // The built-in address is used unless the app module's rydeCorporate config has a
            // non-null corporateHelpUrl, which then replaces it.
            if (RDApplication.loadAppModule().rydeCorporate?.corporateHelpUrl != null) {
                url = RDApplication.loadAppModule().rydeCorporate!!.corporateHelpUrl!!
            }
            // The page opens in whichever app handles ACTION_VIEW for that address, not inside
            // this screen.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } else if (id == R.id.btn_okay) {
            this.dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }
}
