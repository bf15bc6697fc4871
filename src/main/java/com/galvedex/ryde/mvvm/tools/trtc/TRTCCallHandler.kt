/*
 * Logs a member into the TUI call service and sets up the call kit's own identity. startTRTC
 * derives a signature locally from the app id and secret read at construction, while initTRTC
 * takes one supplied by the caller. On login success, both set a fixed display name and default
 * photo and turn off the kit's toasts. getUuid maps the member uuid to the login id in both paths,
 * and logOutTRTC ends the session. Every outcome is only logged and never reported back to
 * callers.
 */
package com.galvedex.ryde.mvvm.tools.trtc

import android.content.Context
import android.util.Log

import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.define.AppConstant
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.tencent.qcloud.tuikit.tuicallkit.debug.GenerateTestUserSig

class TRTCCallHandler(private val context: Context) {
    private lateinit var TAG : String;
    private var sdkAppId : Int;
    private var secretKey : String;
    private var photoUrl : String;

    /**
     * The app id and secret are read once here, so later changes to the application's values are
     * not seen by this instance.
     */
    init {
        TAG = "RYDE_TRTC"
        var appId = RDApplication.getTrtcAppId()
        sdkAppId = appId.toInt();
        secretKey = RDApplication.getTrtcAppSecret();
        photoUrl = "https://assets.example/app_icons/In-app-call/In-app-Call-Default-Profile.png";
    }


    fun startTRTC(memberInfo : MemberInfo){
        val userId = getUuid(memberInfo.uuid);
        // The signature is bound to userId, so it must be computed from the suffixed id that login
        // also receives.
        var userSig = GenerateTestUserSig.genTestUserSig(userId, sdkAppId, secretKey)

        TUILogin.login(context, sdkAppId, userId, userSig, object : TUICallback() {
            override fun onSuccess() {
                Log.d(TAG, "login success : $userId")
                setUserInfo("RYDE Passenger", photoUrl)
                // This runs only after a successful login, so the self info and toast setting
                // apply to the logged-in user.
                TUICallKit.createInstance(context).setToastUtil(false);
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                Log.e(
                    TAG,
                    "login failed, errorCode:$errorCode, errorMessage:$errorMessage"
                )
            }
        }
        )
    }

    /**
     * This matches startTRTC, except that userSig comes from the caller and must match the id
     * derived here, suffix included.
     */
    fun initTRTC(memberInfo : MemberInfo, userSig: String){
        val userId = getUuid(memberInfo.uuid);

        TUILogin.login(context, sdkAppId, userId, userSig, object : TUICallback() {
            override fun onSuccess() {
                Log.d(TAG, "login success : $userId")
                setUserInfo("RYDE Passenger", photoUrl)
                TUICallKit.createInstance(context).setToastUtil(false);
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                Log.e(
                    TAG,
                    "login failed, errorCode:$errorCode, errorMessage:$errorMessage"
                )
            }
        }
        )
    }

    // Non-production builds log in with a separate "-dev" user id
    fun getUuid(uuid: String): String {
        // For example, "abc" becomes "abc-dev" outside production and stays "abc" in production.
        return if (!AppConstant.isProductionBuild) { "$uuid-dev" } else uuid
    }

    fun logOutTRTC(){
        TUILogin.logout(object : TUICallback() {
            override fun onSuccess() {
                Log.d(TAG, "logout success")
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                Log.e(
                    TAG,
                    "logout failed, errorCode:$errorCode, errorMessage:$errorMessage"
                )
            }
        }
        )
    }


    /**
     * Both login callbacks call this with a fixed name and photoUrl, fetching the kit through
     * createInstance each time instead of holding it. A null errMsg is written to the log as-is.
     */
    fun setUserInfo(userName: String, profilePhotoURL: String) {
        TUICallKit.createInstance(context).setSelfInfo(
            userName, profilePhotoURL, object : TUICommonDefine.Callback {
                override fun onSuccess() {
                    Log.d(TAG, "setSelfInfo success")
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    Log.e(
                        TAG,
                        "setSelfInfo failed, errorCode:$errCode, errorMessage:$errMsg"
                    )
                }
            }
        )
    }
}
