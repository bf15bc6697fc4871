/*
 * Builds one pager page for each bonus. The page layout and the extra setup are chosen by
 * promotionType: a grid of coin cells through PromoCollectionAdapter, a car that slides along a
 * progress bar and then bounces, or a Lottie animation. Every page shares a title, a description
 * and a book button. The button's label, enabled state and click target depend on is_eligible,
 * isRydePlusOptIn and promoTab, and on the rider's rating and cancellation rate measured against
 * the bonus limits. Clicks are reported through PromotionCallback.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.bonus.RiderBonusModel

class PromotionAdapter(
    var mContext: Context,
    val bonuses: ArrayList<BonusInfoModel>,
    val riderInfo: RiderBonusModel,
    val is_eligible: Boolean,
    val isRydePlusOptIn: Boolean,
    val promoTab: Int,
    var callback: PromotionCallback
) : PagerAdapter() {

    var mLayoutInflater: LayoutInflater? = null

    init {
        mLayoutInflater = LayoutInflater.from(mContext)
    }

    override fun getCount(): Int {
        return bonuses.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val layoutView: View = mLayoutInflater!!.inflate(R.layout.layout_promo_unlimited, container, false)
        val bonus = bonuses[position]
        val type = bonus.promotionType


        // Any other promotionType also gets the unlimited layout. The setup switch below has no
        // branch for it, so its Lottie animation is never set.
        val layoutRes = when (type) {
            "collection" -> R.layout.layout_promo_collection
            "progressive" -> R.layout.layout_promo_progressive
            "unlimited" -> R.layout.layout_promo_unlimited
            else -> R.layout.layout_promo_unlimited
        }
        val promoView = mLayoutInflater!!.inflate(layoutRes, container, false)
        when (type) {
            "collection" -> setUpCollectionItem(promoView, bonus)
            "progressive" -> setUpProgressiveItem(promoView, bonus)
            "unlimited" -> setUpUnlimitedIcon(promoView, bonus.priceType)
        }
        val tvTitle = promoView.findViewById<TextView>(R.id.tv_promo_title)
        val tvDesc = promoView.findViewById<TextView>(R.id.tv_promo_desc)
        val lyBook = promoView.findViewById<LinearLayout>(R.id.ly_book)
        val btnBook = promoView.findViewById<Button>(R.id.btn_book)
        val lyTrans = promoView.findViewById<LinearLayout>(R.id.ly_trans)
        val tvComplete = promoView.findViewById<TextView>(R.id.tv_complete_trip)

        tvTitle.text = bonus.title
        tvDesc.text = bonus.description
        // Reset on every page, so the button's look does not depend on the layout resource's
        // defaults.
        btnBook.setBackgroundResource(R.drawable.button_selector_primary)
        btnBook.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        if (is_eligible) {
            lyBook?.visibility = View.VISIBLE
            lyTrans?.visibility = View.GONE
            tvComplete?.visibility = View.VISIBLE
            if (bonus.requiredTrips == 1) tvComplete?.text = "Complete ${bonus.requiredTrips} ride!"
            else tvComplete?.text = "Complete ${bonus.requiredTrips} rides!"
            // Enabled only when both limits hold. For example, rating 4.8 against a minRating of
            // 4.5 and a cancellationRate of 0.1 against a maximum of 0.2 gives an enabled button.
            // A rating of 4.4 would disable it.
            btnBook!!.isEnabled =
                (riderInfo.rating >= bonus.minRating && riderInfo.cancellationRate <= bonus.maxCancellationRate)
        } else {
            lyBook?.visibility = View.VISIBLE
            // A rider who has not opted in sees the subscribe label and can always tap. An
            // opted-in rider who is not eligible faces the same rating and cancellation check as
            // an eligible one.
            if (!isRydePlusOptIn) {
                btnBook?.text = "Subscribe to unlock cashback"
                btnBook!!.isEnabled = true
            } else
                btnBook!!.isEnabled =
                    (riderInfo.rating >= bonus.minRating && riderInfo.cancellationRate <= bonus.maxCancellationRate)
            // INVISIBLE rather than GONE, so the hidden text still takes up its space and the
            // layout stays the same height.
            tvComplete?.visibility = View.INVISIBLE
        }

        btnBook.setOnClickListener {
            // The opt-in callback needs both conditions to hold. Any other combination, including
            // a rider who has not opted in on another tab, books the bonus.
            if (!isRydePlusOptIn && promoTab == 2) {
                callback.onRydePlusOptIn()
            } else {
                callback.onBook(bonus)
            }
        }
        container.addView(promoView)
        return promoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create every page after notifyDataSetChanged,
     * so changed bonuses are drawn again.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * The key returned by instantiateItem is the page view itself, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    private fun setUpCollectionItem(layout: View, bonusInfo: BonusInfoModel) {
        val rvCollection = layout.findViewById<RecyclerView>(R.id.rv_collection)
        val tvClaim = layout.findViewById<TextView>(R.id.tv_claim)

        tvClaim.text = "${bonusInfo.redeemCount} / ${bonusInfo.maxRedeemTimes} Claimed"

        rvCollection?.layoutManager = GridLayoutManager(mContext, getCollectionCount(bonusInfo.maxRedeemTimes))
        rvCollection.adapter = PromoCollectionAdapter(
            mContext,
            bonusInfo.maxRedeemTimes,
            bonusInfo.redeemCount,
            bonusInfo.amount
        )
    }

    /**
     * Picks the number of grid columns from the redemption count. For example, 6 gives 3 columns,
     * which makes two rows of three. 8 gives two rows of four. 5, and anything above 8, gives 5
     * columns.
     */
    private fun getCollectionCount(tripCount: Int): Int {
        return when (tripCount) {
            1 -> 1
            2, 4 -> 2
            3, 6 -> 3
            7, 8 -> 4
            else -> 5
        }
    }

    /**
     * Maps a price type to a Lottie asset file name. Types 9 and 10 share one file, and any value
     * not listed falls back to the last name.
     */
    private fun getLottieFile(priceType: Int): String {
        return when (priceType) {
            5 -> "rydepet_unlimited.json"
            9, 10 -> "rydesend_unlimited.json"
            8 -> "rydexl_unlimited.json"
            else -> "rydex_unlimited.json"
        }
    }

    private fun setUpUnlimitedIcon(layout: View, priceType: Int) {
        val lottieView = layout.findViewById<LottieAnimationView>(R.id.anim_unlimited)
        lottieView.setAnimation(getLottieFile(priceType))
    }

    private fun setUpProgressiveItem(layout: View, bonusInfo: BonusInfoModel) {
        val lyProgress = layout.findViewById<LinearLayout>(R.id.ly_progress)
        val imvCar = layout.findViewById<ImageView>(R.id.imv_car)
        val tvAmount = layout.findViewById<TextView>(R.id.tv_amount)
        val tvClaim = layout.findViewById<TextView>(R.id.tv_claim)
        setCoinAmount(tvAmount, bonusInfo.amount)
        val currentCount = bonusInfo.completedTrips
        val totalCount = bonusInfo.requiredTrips
        tvClaim.text = "$currentCount / $totalCount trip(s)"

        // Posted so that the bar's width is read after layout has measured it, not while it is
        // still zero.
        lyProgress.post {
            val animationWidth = 270

            val lyWidth = lyProgress.width - animationWidth

            // The car moves by the completed fraction of the space that is left. For example, a
            // width of 1000 with 2 of 4 trips done gives (1000 − 270) × 0.5 = 365.
            val translateWidth = (lyWidth * ((currentCount).toDouble() / (totalCount).toDouble()))

            val translateAnimation = TranslateAnimation(
                0f,
                translateWidth.toFloat(),
                0f,
                0f
            )
            translateAnimation.duration = 3000
            translateAnimation.repeatCount = 0
            translateAnimation.repeatMode = 0

            // fillAfter keeps the car at its end offset while this animation stays attached. The
            // listener then takes over with the bounce.
            translateAnimation.fillAfter = true
            translateAnimation.isFillEnabled = true

            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // Lays the car out again at its current bounds before the next animation
                    // replaces this one.
                    imvCar.layout(imvCar.left, imvCar.top, imvCar.right, imvCar.bottom)
                    // The bounce starts from translateWidth, so the car stays where the slide left
                    // it instead of jumping back to the start.
                    setCarBounceAnim(imvCar, translateWidth.toFloat())
                }

                override fun onAnimationStart(animation: Animation) {

                }
            })
            imvCar.startAnimation(translateAnimation)
        }
    }

    private fun setCoinAmount(textView: TextView, amount: Double) {
        // Amounts under one dollar show cents in smaller text; for example, 0.5 becomes "$0.50" at
        // 10sp. Larger amounts are rounded to whole dollars at 14sp; for example, 12.6 becomes
        // "$13".
        if (amount < 1) {
            textView.text = "$%.2f".format(amount)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        } else {
            textView.text = "$%.0f".format(amount)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        }
    }

    fun setCarBounceAnim(view: ImageView, startX: Float) {
        // The X offset stays fixed at startX while the car moves between 1 and −7 on the Y axis.
        val translateAnimation = TranslateAnimation(
            startX,
            startX,
            1f,
            -7f
        )
        translateAnimation.duration = 700
        // 22 repeats in REVERSE mode give 23 passes of 700 ms each, so the car bounces for about
        // 16.1 seconds and then holds its last position.
        translateAnimation.repeatCount = 22
        translateAnimation.repeatMode = Animation.REVERSE

        translateAnimation.fillAfter = true

        view.startAnimation(translateAnimation)
    }

    interface PromotionCallback {
        fun onBook(item: BonusInfoModel)
        fun onRydePlusOptIn()
    }
}
