/*
 * Turns the service callbacks of RDBaseService into LiveData for the view layer. A web-service
 * error is read from the "error" object of a JSONObject into an ErrorResponseModel and published
 * through _errorResponseInfo. Offline mode publishes a localized offline error and sets
 * isNoInternetConnection to true. Observers receive null whenever the error cannot be read, and
 * the success callback does nothing here.
 */
package com.galvedex.ryde.mvvm.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.ErrorResponseModelParcelable
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig

import org.json.JSONObject

abstract class BaseViewModel
constructor(application: Application) : AndroidViewModel(application), RDBaseService.IBaseService {



    // The last parsed error; the two onWebServiceError overloads below publish this stored value,
    // not their own argument.
    var errorResponseInfo: ErrorResponseModel = ErrorResponseModel()
    var _errorResponseInfo: MutableLiveData<ErrorResponseModel> = MutableLiveData()
    var isNoInternetConnection: MutableLiveData<Boolean> = MutableLiveData()

    fun logData(title: String?, data: Any?) {
        Log.e(title, Gson().toJson(data))
    }

    fun logData(data: Any?) {
        Log.e("App-DEBUG", Gson().toJson(data))
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {

    }


    override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType, error: Any?, isException: Boolean) {
        // Errors from CREATE_EDIT_DESTINATION are ignored, and no LiveData is updated for them.
        if (type === RDServiceConfig.ServiceConfigType.CREATE_EDIT_DESTINATION) {
            return
        }
        try {
            error?.let {
                // Expects a JSONObject containing an "error" object; any exception along the way,
                // such as a different error type, ends in null being published by the catch below.
                val errorResponseModel = Gson().fromJson((it as JSONObject).optJSONObject("error").toString(), ErrorResponseModel::class.java)
                errorResponseInfo = errorResponseModel
                if (errorResponseModel != null) {
                    // Setting value directly means these callbacks must arrive on the main thread,
                    // as LiveData requires.
                    _errorResponseInfo!!.value = errorResponseModel
                } else {
                    _errorResponseInfo!!.value = null
                }
            } ?: run {
                _errorResponseInfo!!.value = null
            }
        } catch (exp: Exception) {
            _errorResponseInfo!!.value = null
        }
    }

    open fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        if (errorResponseModel != null) {
            // The argument only decides between the stored errorResponseInfo and null; its own
            // content is not published.
            _errorResponseInfo.value = errorResponseInfo
        } else {
            _errorResponseInfo.value = null
        }
    }

    fun onWebServiceError(errorResponseModel: ErrorResponseModelParcelable?) {
        // A null argument leaves the LiveData unchanged.
        errorResponseModel?.let {
            _errorResponseInfo!!.value = errorResponseInfo
        }
    }

    override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType, error: Any?) {
        val errorModel = ErrorResponseModel()
        errorModel.code = 0
        errorModel.title = this.getApplication<Application>().getString(R.string.internet_connection_not_available)
        errorModel.message = this.getApplication<Application>().getString(R.string.internet_connection_not_available_desc)
        // Code 0 plus the service type let observers tell this offline error apart and see which
        // call failed.
        errorModel.serviceConfigType = type

        _errorResponseInfo.value = errorModel

        // Only ever set to true here; nothing in this class resets it to false.
        isNoInternetConnection!!.value = true
    }
}
