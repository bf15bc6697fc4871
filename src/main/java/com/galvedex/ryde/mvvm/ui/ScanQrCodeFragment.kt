/*
 * Scans QR and Code 39 barcodes with the camera and sends each decoded text, together with a
 * location taken from the fragment arguments, to a view model. getView creates the view model and
 * subscribes to its success and error results, then onViewCreated reads the location, requests
 * camera permission and starts continuous decoding. The isRendering flag links the scan callback
 * and the error observer: a scan sets it and blocks later scans, and only an error response clears
 * it. Success hides the loading indicator and opens home, while a camera denial shows a dialog
 * that links to the app's system settings.
 */
package com.galvedex.ryde.mvvm.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.ScanResponseModel
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.QrCodeViewModel
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.helper.PermissionHelper

@Suppress("DEPRECATION")
class ScanQrCodeFragment : BaseFragment() {
    private var location: Location? = null
    var qrCodeView: DecoratedBarcodeView? = null
    var isRendering = false
    var cameraPermissionDialog: Dialog? = null
    private lateinit var viewModel: QrCodeViewModel
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the activity result API requires. On grant the scanner resumes; the result arrives after
     * onViewCreated has already assigned qrCodeView.
     */
    private val requestPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            qrCodeView!!.resume()
        } else {
            // Camera denied: offer to open the app's system settings page
            cameraPermissionDialog = DialogManager.showDialogAlertWithTitle(
                (mActivity)!!,
                getString(R.string.unable_to_scan),
                getString(R.string.enable_camera_try_again),
                View.OnClickListener {
                    // Builds a package URI from the activity's package name, so the settings
                    // screen opened below is this app's details page.
                    val uri = Uri.fromParts(
                        "package",
                        mActivity!!.packageName, null
                    )
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        uri
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }, true
            )
        }
    }

    override fun getTitle(): String = "Scan Qr Code"

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuDrawerActivity!!.setOnNavigationClick({
            menuDrawerActivity!!.onBackPressed()
        })
    }

    override fun setTitle(value: String?) {}
    /**
     * The view model is assigned before observeData runs, because both observers read it.
     */
    override fun getView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(QrCodeViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.v5_fragment_zxing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // newInstance stores the location under this same key.
            location = requireArguments().getParcelable("location")
        }

        this.qrCodeView = view.findViewById(R.id.qr_code_view)
        // Permission is requested before decoding is configured; the camera only starts in the
        // grant callback or in onResume.
        requestPermission.launch(Manifest.permission.CAMERA)
        setUpQrCode()
    }

    fun observeData() {
        // The response payload is not read. isRendering stays true here, so no further scan is
        // sent after a success.
        viewModel._qrCodeResponseModel.observe(
            viewLifecycleOwner
        ) { qrCodeResponseModel: ScanResponseModel? ->
            mActivity!!.hideLoading()
            mActivity!!.openHome()
        }
        // Clearing isRendering lets the next decoded barcode trigger a new request. A null error
        // model is treated as a connection failure.
        viewModel._errorResponseInfo.observe(
            viewLifecycleOwner
        ) { errorResponseModel: ErrorResponseModel? ->
            isRendering = false
            mActivity!!.hideLoading()
            if (errorResponseModel != null) {
                showErrorDialog(errorResponseModel)
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    fun setUpQrCode() {
        val formats: MutableList<BarcodeFormat?> = ArrayList<BarcodeFormat?>()
        formats.add(BarcodeFormat.QR_CODE)
        formats.add(BarcodeFormat.CODE_39)
        qrCodeView!!.initializeFromIntent(mActivity!!.getIntent())
        // Set after initializeFromIntent, which replaces the decoder factory with one for the
        // intent's formats (all of them when it names none). Only QR_CODE and CODE_39 are
        // decoded; any other barcode format is never reported.
        qrCodeView!!.getBarcodeView().setDecoderFactory(DefaultDecoderFactory(formats))
        qrCodeView!!.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                // Ignore further scans while a request is in flight
                if (!isRendering) {
                    // A result without text sends no request and leaves isRendering unchanged.
                    if (result.getText() == null) {
                        return
                    }
                    // The flag is set before the request starts, so repeated frames of the same
                    // code arriving meanwhile are dropped by the check above.
                    mActivity!!.showLoading()
                    isRendering = true
                    viewModel.scanQrCode(result.getText(), location!!)
                }
            }
        })
        // Hides the viewfinder overlay and blanks the status text, so only the camera preview
        // shows.
        qrCodeView!!.getViewFinder().setVisibility(View.GONE)
        qrCodeView!!.setStatusText("")
    }

    override fun onResume() {
        super.onResume()
        // Checking permission on every resume covers a return from the settings screen: the camera
        // starts and the denial dialog is dismissed if it is still open.
        if (PermissionHelper.haveCameraPermission(mActivity!!)) {
            qrCodeView!!.resume()
            if (cameraPermissionDialog != null && cameraPermissionDialog!!.isShowing) {
                cameraPermissionDialog!!.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera preview and decoding while the fragment is not in the foreground;
        // onResume restarts them.
        qrCodeView!!.pause()
    }

    companion object {
        /**
         * Attaches the location as the fragment's arguments, where onViewCreated reads it back
         * under the "location" key.
         */
        fun newInstance(location: Location): ScanQrCodeFragment {
            val scanQrCodeFragment = ScanQrCodeFragment()
            val bundle = Bundle()
            bundle.putParcelable("location", location)
            scanQrCodeFragment.setArguments(bundle)
            return scanQrCodeFragment
        }
    }
}
