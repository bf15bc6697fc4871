/*
 * Reads stored payment sources from PaymentSourcesResponseModel and requests the rider's active
 * bonus. getAvailablePaymentSource posts the last stored source as the default card.
 * getCurrentPaymentSource posts the first Visa or MasterCard source, or null if there is none.
 * Both overwrite paymentMethodsStored with a fresh read. getRiderBonus passes this view model as
 * the callback, and onWebServiceSuccess posts the returned bonus and its rider.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.ActiveRiderBonus
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.bonus.RiderBonusModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class PromotionViewModel(application: Application) : BaseViewModel(application) {

    var paymentMethodsStored = ArrayList<PaymentSourceModel>()
    var activeBonusInfo = ActiveRiderBonus()


    // Class Reactive Variables
    // Live Observable Data
    var _activeBonusInfo: MutableLiveData<ActiveRiderBonus> = MutableLiveData()
    var _riderInfo: MutableLiveData<RiderBonusModel> = MutableLiveData()

    var _defaultPaymentCard: MutableLiveData<PaymentSourceModel> = MutableLiveData()
    var _currentPaymentSource: MutableLiveData<PaymentSourceModel> = MutableLiveData()


    fun getAvailablePaymentSource() {
        paymentMethodsStored = PaymentSourcesResponseModel.getAvailablePayments(getApplication())
        // An empty list posts nothing, so _defaultPaymentCard keeps any earlier value.
        if (paymentMethodsStored!!.size > 0) {
            // The last element is taken: with three stored sources, index 2 is posted.
            _defaultPaymentCard.value = paymentMethodsStored?.get(paymentMethodsStored?.size!! - 1)
        }
    }

    /**
     * Get current payment source
     *
     */
    fun getCurrentPaymentSource(context: Context) {
        paymentMethodsStored = PaymentSourcesResponseModel.getAvailablePayments(context)
        var defaultPaymentSource: PaymentSourceModel? = null

        // GET THE FIRST VISA OR MASTERCARD PAYMENT SOURCE
        for (paymentSourceModel in paymentMethodsStored!!) {
            // The brand comparison ignores case, so "VISA" matches. The loop stops at the first
            // match in stored order, so later cards are never chosen.
            if (paymentSourceModel.brand.equals("Visa", ignoreCase = true) || paymentSourceModel.brand.equals("MasterCard", ignoreCase = true)) {
                defaultPaymentSource = paymentSourceModel
                break
            }
        }

        // CHOOSE YOUR DEFAULT PAYMENT SOURCE
        if (defaultPaymentSource == null) {
            // Posting null lets observers clear a card shown earlier when no Visa or MasterCard is
            // stored.
            _currentPaymentSource.value = null
        } else {
            _currentPaymentSource.value = defaultPaymentSource
        }
    }

    fun getRiderBonus() {
        // The response comes back through onWebServiceSuccess as RIDER_ACTIVE_BONUS_MVVM.
        WebServiceCalls.getRiderActiveBonusMVVM(this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            RDServiceConfig.ServiceConfigType.RIDER_ACTIVE_BONUS_MVVM ->{
                activeBonusInfo = (objectResult as ActiveRiderBonus)
                _activeBonusInfo.value = activeBonusInfo
                // The rider part of the same response is posted after the whole bonus, so
                // observers of both see matching data.
                _riderInfo.value = activeBonusInfo.rider
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)


    }
}
