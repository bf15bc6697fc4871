/*
 * Sends a scanned QR code string and a device location to the server through WebServiceCalls,
 * passing itself as the callback. When the SCAN_QR_CODE response arrives, it publishes the parsed
 * scan result to observers of a LiveData field.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.ScanResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class QrCodeViewModel(application: Application) : BaseViewModel(application) {

    var _qrCodeResponseModel : MutableLiveData<ScanResponseModel> = MutableLiveData()

    fun scanQrCode(qrCode : String, location : Location) {
        WebServiceCalls.scanQRCode(qrCode, location, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.SCAN_QR_CODE -> {
                // Assigning value rather than postValue requires the main thread; a result that is
                // not a ScanResponseModel throws ClassCastException here.
                _qrCodeResponseModel.value = objectResult as ScanResponseModel
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }
}
