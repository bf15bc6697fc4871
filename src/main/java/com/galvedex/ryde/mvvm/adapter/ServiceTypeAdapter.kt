/*
 * Builds one pager page for each TripTypeDescription. Each page has an animation chosen by the
 * trip type's id, a title, and a bulleted description. instantiateItem inflates a page, adds it to
 * the container and returns the view itself as the page key. isViewFromObject and destroyItem rely
 * on that view being the key. getItemPosition returns POSITION_NONE, so every refresh rebuilds all
 * pages from the current tripTypeList.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription

/**
 * Services type adapter which handles and manages the service type list.
 * */
class ServiceTypeAdapter(
    var mContext: Context,
    var tripTypeList: ArrayList<TripTypeDescription>
) : PagerAdapter() {

    var mLayoutInflater: LayoutInflater? = null

    init {
        // The inflater is created once here, so the !! in instantiateItem never meets null.
        mLayoutInflater = LayoutInflater.from(mContext)
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val rootView = mLayoutInflater!!.inflate(R.layout.layout_service, container, false)

        val ltService = rootView.findViewById<View>(R.id.lt_service) as LottieAnimationView
        val tvService = rootView.findViewById<View>(R.id.tv_service) as TextView
        val tvDesc = rootView.findViewById<View>(R.id.tv_desc) as TextView

        // The animation is loaded by asset file name from getLottieFile.
        ltService.setAnimation(getLottieFile(tripTypeList[position].id))

        tvService.text = tripTypeList[position].title
        tvDesc.text = getServiceDescription(tripTypeList[position].description)

        container.addView(rootView)
        return rootView

    }

        private fun removeItem(position:Int) {
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return tripTypeList.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Treating every page as gone makes notifyDataSetChanged destroy and recreate each page.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check, since the key object is the page view itself.
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

        /**
         * Ids 3, 4 and 13 share the taxi animation. Any id not listed, such as 2, gets the pool
         * animation.
         */
        private fun getLottieFile(priceType: Int): String {
           return when (priceType) {
                3, 4, 13 -> "service_rydetaxi.json"
                6 -> "service_rydex.json"
                7 -> "service_rydeluxe.json"
                15 -> "service_rydeluxexl.json"
               8 -> "service_rydexl.json"
               1 -> "service_rydeflash.json"
               5 -> "service_rydepet.json"
                else -> {
                    "service_rydepool.json"
                }
            }
        }

        /**
         * Each entry gets a bullet, and every entry except the last also ends with " \n". For
         * example, ["A", "B"] gives "• A \n• B". A null or empty list gives "".
         */
        private fun getServiceDescription(descriptionArray: ArrayList<String>?): String {

            var description =""

            if (descriptionArray != null) {
                for (i in descriptionArray.indices) {
                    description += if (i == descriptionArray.size - 1) {
                        "• ${descriptionArray[i]}"
                    } else {
                        "• ${descriptionArray[i]} \n"
                    }
                }
            }
            return description
        }
}
