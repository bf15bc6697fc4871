/*
 * Provides a toolbar fragment. getView inflates the layout from getLayout and passes it to
 * initView, which finds the back image and title text and routes back-image clicks to onClick,
 * which triggers the activity's back press. setToolbarTitle works only after initView has run,
 * because tbTitle is null until then.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.v5.basecomponent.BaseFragment

open class ToolbarFragment : BaseFragment(), View.OnClickListener {

    var imvBack:ImageView? = null
    var tbTitle:TextView? = null

    

    /**
     * Subclasses can override this to use another layout, but initView still looks up imv_back and
     * toolbar_title in it.
     */
    open fun getLayout(): Int {
        return R.layout.fragment_toolbar
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(getLayout(), container, false).apply {
        this?.run {
            initView(this)            
        }
    }!!

    override fun onClick(view: View?) {

        view?.id.run {
                when { 
                    this == R.id.imv_back -> {
                        mActivity.onBackPressed()
                    }

                }
    }
}

    open fun initView(view: View) {

        imvBack= view.findViewById(R.id.imv_back)
        imvBack?.setOnClickListener(this)
        tbTitle= view.findViewById(R.id.toolbar_title)

    }

    fun setToolbarTitle(title: String) {
        tbTitle?.setText(title)
    }

}
