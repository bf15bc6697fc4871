package com.galvedex.ryde.mvvm.ui.trip.booking

import android.view.View
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo.FareDetail
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.v5.favorite.FavoriteFragment

/**
 * Implements the service type adapter, price block, payment, pay API and favorites callbacks, so
 * each of them calls back into this fragment.
 */
class BookingConfirmationFragment : BaseFragment(), SelectServiceTypeAdapter.SelectServiceTypeCallback, View.OnClickListener,
    PriceBlock.Listener, RydePayment.RydePaymentCallback, GPayApiMethod.Listener, FavoriteFragment.IFavoriteFragmentInterface {

    /**
     * Rebuilt from the current list and serviceType on every setTripTypeListV2 call that finds a
     * non-empty list, and null until the first such call.
     */
    private var fareCalculator: FareCalculator? = null
    /**
     * Must be set, with at least one price entry, before setTripTypeListV2 runs on a non-empty
     * list, because every read uses !! and price[0].
     */
    private var v2PricingModel: PricingModelInfo? = null
    private var serviceTripListArray = arrayListOf<TripTypeDescription>()
    private var serviceType = 1
    /**
     * Picks which fare set getFareDetails and getFareRangeDetails return. Call setTripTypeListV2
     * again after it changes, or the items keep the fares of the old value.
     */
    private var paymentType = 1

    // Fills in the fare details, ranges and cashback settings of each trip type from the v2 pricing model,
    // then refreshes the service type list.
    private fun setTripTypeListV2() {
        // An empty list skips all pricing but still reaches the list refresh at the end.
        if (serviceTripListArray != null && serviceTripListArray!!.size > 0) {
            //1. for v2 Fare details and cashback details are added to serviceTripList here
            fareCalculator = FareCalculator(serviceTripListArray, serviceType)
            // Items are changed in place. An id with no branch below keeps whatever fare and
            // cashback fields it already had.
            for (serviceTripData in serviceTripListArray!!) {
                // Each id reads its own entry of price[0].detail. When that entry is missing, the
                // item is left untouched.
                when (serviceTripData.id) {
                    // price[0] supplies the single fare shown for the item, so a model with an
                    // empty price list throws here.
                    6 -> if (v2PricingModel!!.price[0].detail.rydex != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydex!!.getFareDetails(paymentType)
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydex!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydex!!.cashbackPaymentType
                        // A range is attached only when priceRange carries this type. Without it,
                        // fareRangeDetail keeps its earlier value.
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydex != null) {
                            val rydexFareDetail = v2PricingModel!!.priceRange!!.rydex!!.getFareRangeDetails(paymentType)
                            // With more than one price entry, the range also carries one fare per
                            // entry in price order. For example, three entries give a three-item
                            // list whose first item comes from the same price[0] used above. With
                            // a single entry, the range keeps whatever fareDetail
                            // getFareRangeDetails gave it.
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                // When size > 1, every entry must carry detail and this type with
                                // a non-null fare, or the !! throws on the first entry lacking it.
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydex!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydexFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydexFareDetail
                        }
                    }
                    8 -> if (v2PricingModel!!.price[0].detail.rydexl != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydexl!!.getFareDetails(paymentType)
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydexl!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydexl!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydexl != null) {
                            val rydexLFareDetail = v2PricingModel!!.priceRange!!.rydexl!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydexl!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydexLFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydexLFareDetail
                        }
                    }
                    // The fares for one to four passengers are packed into one FareDetail, so all
                    // four pax entries of perTripPrices must be present.
                    1 -> if (v2PricingModel!!.price[0].detail.rydeflash != null) {
                        val onePaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.onePax.getFareDetails(paymentType)
                        val twoPaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.twoPax.getFareDetails(paymentType)
                        val threePaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.threePax.getFareDetails(paymentType)
                        val fourPaxFareDetail = v2PricingModel!!.price[0].detail.rydeflash!!.perTripPrices.fourPax.getFareDetails(paymentType)
                        // The first five slots are left null, so only the per-pax slots are
                        // filled.
                        serviceTripData.fareDetail = PricingModelInfo.FareDetail(null, null, null, null, null,
                            onePaxFareDetail,
                            twoPaxFareDetail,
                            threePaxFareDetail,
                            fourPaxFareDetail)
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydeflash!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydeflash!!.cashbackPaymentType
                        // This also needs perTripPriceRange. Each pax count then gets its own
                        // range, and each of those gets its own per-entry list when price has more
                        // than one entry.
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydeflash != null && v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange != null) {
                            val onePaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.onePax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                // Every price entry must carry rydeflash with onePax fares when
                                // size > 1; the same holds for two, three and four pax below.
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydeflash!!.perTripPrices.onePax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                onePaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            val twoPaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.twoPax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydeflash!!.perTripPrices.twoPax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                twoPaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            val threePaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.threePax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydeflash!!.perTripPrices.threePax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                threePaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            val fourPaxFareRangeDetail = v2PricingModel!!.priceRange!!.rydeflash!!.perTripPriceRange!!.fourPax.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydeflash!!.perTripPrices.fourPax.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                fourPaxFareRangeDetail.fareDetail = fareDetailList
                            }
                            // The four leading nulls leave the flat range slots empty, so only the
                            // pax ranges are set.
                            serviceTripData.fareRangeDetail = PricingModelInfo.FareRangeDetail(null, null, null, null,
                                onePaxFareRangeDetail,
                                twoPaxFareRangeDetail,
                                threePaxFareRangeDetail,
                                fourPaxFareRangeDetail)
                        }
                    }
                    2 -> if (v2PricingModel!!.price[0].detail.rydepool != null) {
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydepool!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydepool!!.cashbackPaymentType
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydepool!!.getFareDetails(paymentType)
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydepool != null) {
                            val rydepoolSharedFareDetail = v2PricingModel!!.priceRange!!.rydepool!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydepool!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydepoolSharedFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydepoolSharedFareDetail
                        }
                    }
                    7 -> if (v2PricingModel!!.price[0].detail.rydeluxe != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydeluxe!!.getFareDetails(paymentType)
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydeluxe!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydeluxe!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydeluxe != null) {
                            val rydeluxeFareDetail = v2PricingModel!!.priceRange!!.rydeluxe!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydeluxe!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydeluxeFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydeluxeFareDetail
                        }
                    }

                    // Only a low and a high fare are taken. No fareRangeDetail is set here, and
                    // this fare does not depend on paymentType.
                    13 -> if (v2PricingModel!!.price[0].detail.rydetaxi != null) {
                        val lowFareDetail = v2PricingModel!!.price[0].detail.rydetaxi!!.lowFare
                        val highFareDetail = v2PricingModel!!.price[0].detail.rydetaxi!!.highFare
                        // Nine leading nulls put lowFare and highFare in the last two slots.
                        serviceTripData.fareDetail = PricingModelInfo.FareDetail(null, null, null, null, null, null, null, null, null,
                            lowFareDetail, highFareDetail)

                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydetaxi!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydetaxi!!.cashbackPaymentType
                    }
                    5 -> if (v2PricingModel!!.price[0].detail.rydepet != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydepet!!.getFareDetails(paymentType)
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydepet!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydepet!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydepet != null) {
                            val rydepetFareDetail = v2PricingModel!!.priceRange!!.rydepet!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydepet!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydepetFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydepetFareDetail
                        }
                    }
                    9 -> if (v2PricingModel!!.price[0].detail.rydesend != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydesend!!.getFareDetails(paymentType)
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydesend!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydesend!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydesend != null) {
                            // Holds the rydesend range for this item.
                            val rydepetFareDetail = v2PricingModel!!.priceRange!!.rydesend!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydesend!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydepetFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydepetFareDetail
                        }
                    }
                    15 -> if (v2PricingModel!!.price[0].detail.rydeluxexl != null) {
                        serviceTripData.fareDetail = v2PricingModel!!.price[0].detail.rydeluxexl!!.getFareDetails(paymentType)
                        serviceTripData.cashbackEligible = v2PricingModel!!.price[0].detail.rydeluxexl!!.isCashbackEligible
                        serviceTripData.cashbackPaymentType = v2PricingModel!!.price[0].detail.rydeluxexl!!.cashbackPaymentType
                        if (v2PricingModel!!.priceRange != null && v2PricingModel!!.priceRange!!.rydeluxexl != null) {
                            val rydeluxeFareDetail = v2PricingModel!!.priceRange!!.rydeluxexl!!.getFareRangeDetails(paymentType)
                            if (v2PricingModel!!.price.size > 1) {
                                val fareDetailList = arrayListOf<FareDetail>()
                                for (ite in v2PricingModel!!.price.indices) {
                                    fareDetailList.add(
                                        (v2PricingModel!!.price.get(ite) as PricingModelInfo.Price).detail!!.rydeluxexl!!.getFareDetails(
                                            paymentType
                                        )!!
                                    )
                                }
                                rydeluxeFareDetail.fareDetail = fareDetailList
                            }
                            serviceTripData.fareRangeDetail = rydeluxeFareDetail
                        }
                    }
                }
            }
        }
        // Runs even when the list is empty or no branch matched, so the list is redrawn on every
        // call.
        initServiceTypeRecyclerView()

    }

}
