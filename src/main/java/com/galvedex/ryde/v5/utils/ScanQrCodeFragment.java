/*
 * Shows a camera preview, decodes QR codes from it, and sends the first decoded value together
 * with the stored location to the scan web service. onViewCreated builds the detector and camera
 * source and registers for surface events; the camera starts once the surface exists and camera
 * permission is held. A volatile flag lets only one scan request run at a time. The flag is
 * cleared two seconds after an error or offline result, after the user dismisses an error dialog,
 * or at once when a PopBackStackCallback event arrives while resumed. A successful response opens
 * the merchant pay page or home.
 */
package com.galvedex.ryde.v5.utils;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ErrorResponseModelParcelable;
import com.galvedex.ryde.data.model.MerchantModel;
import com.galvedex.ryde.data.model.ScanResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.helper.PermissionHelper;
import com.galvedex.ryde.v5.home.PopBackStackCallback;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanQrCodeFragment extends BaseFragment implements SurfaceHolder.Callback {

    private SurfaceView cameraPreview;

    private CameraSource cameraSource;

    private BarcodeDetector barcodeDetector;

    /**
     * Set right after a scan request is sent and cleared by enableScanning or popBackStack;
     * volatile because it is read and written from the detector callback as well as from
     * main-thread callbacks.
     */
    private volatile boolean isProcessingQrCode = false;

    /**
     * Holds the latest dialog so its click listener can dismiss it; each new dialog replaces the
     * reference.
     */
    private RDAlertDialog dialog;

    private Location location;

    /**
     * Bound to the looper of the thread that constructs the fragment; used only to delay
     * re-enabling scanning.
     */
    private Handler handler = new Handler();

    /**
     * Stores the location under the key "location", which onViewCreated reads back; a null
     * location is passed through unchanged.
     */
    public static ScanQrCodeFragment newInstance(Location location) {
        ScanQrCodeFragment fragment = new ScanQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", location);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_scan_qr_code, container, false);
        initView(view);
        return view;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar is shown only for a BaseActivityWithHeader host, but the navigation click is
        // set on headerActivity in every case.
        if(mActivity instanceof BaseActivityWithHeader) {
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        }
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.scan_qr_code) ;
    }

    private void initView(View view) {
        cameraPreview = (SurfaceView) view.findViewById(R.id.camera_view);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Retrieve Arguments
        Bundle bundle = getArguments();
        // Without arguments, location stays null and is then passed as null to scanQRCode and to
        // the merchant page.
        if(bundle != null) {
            location = bundle.getParcelable("location");
        }

        // Restricted to QR codes, so other barcode formats produce no detections.
        barcodeDetector = new BarcodeDetector.Builder(mActivity)
                        .setBarcodeFormats(Barcode.QR_CODE)
                        .build();

        // Frames from this camera feed barcodeDetector; nothing starts here, since
        // cameraSource.start needs a ready surface holder.
        cameraSource = new CameraSource.Builder(mActivity, barcodeDetector)
                        .setRequestedPreviewSize(1280, 720)
                        .setAutoFocusEnabled(true)
                        .build();

        // Registering here makes surfaceCreated call startCamera once the preview surface exists.
        cameraPreview.getHolder().addCallback(this);

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if(barcodes.size() > 0) {
                    // When several codes are in view, only the item at index 0 is used.
                    final Barcode qrCode = barcodes.valueAt(0);
                    // While the flag is set, every later detection is ignored, so a code held in
                    // front of the camera triggers one request rather than one per frame.
                    if(qrCode != null && !isProcessingQrCode) {
                        WebServiceCalls.scanQRCode(mActivity, qrCode.displayValue, location, ScanQrCodeFragment.this);
                        isProcessingQrCode = true;
                    }
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        // The callback is removed first so a late surface event cannot reach the camera source
        // after it is released.
        cameraPreview.getHolder().removeCallback(this);
        cameraSource.release();
        barcodeDetector.release();
        super.onDestroyView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped while the surface is gone; surfaceCreated starts it again.
        cameraSource.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionHelper.REQUEST_CAMERA_PERMISSION) {
            // Granted means the camera starts. If haveCameraPermissionNeverAsk returns true,
            // permission is requested again. Otherwise a dialog is shown that leads to the app's
            // permission screen.
            if (PermissionHelper.haveCameraPermission(mActivity)) {
                // all camera permissions granted
                startCamera();
            } else if (PermissionHelper.haveCameraPermissionNeverAsk(mActivity)) {
                // ask for the camera permission again
                PermissionHelper.requestCameraPermission(mActivity);
            } else {
                // camera permission disabled
                dialog = DialogManager
                        .showDialogAlertWithTitle(mActivity,
                                getString(R.string.camera_permission_denied_title),
                                getString(R.string.camera_permission_denied_msg),new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                       // The dialog is dismissed before the settings screen opens,
                                       // so it is not still showing when the user comes back.
                                       dialog.dismiss();
                                       PermissionHelper.openAppPermissionScreen(mActivity);
                                    }
                                },
                                false);
            }
       }
    }


    private void startCamera() {
        // Without permission the request is asynchronous; onRequestPermissionsResult calls this
        // method again once permission is granted.
        if (PermissionHelper.haveCameraPermission(mActivity)){
            try {
                // A failure to start is only logged, which leaves the preview blank and produces
                // no detections.
                cameraSource.start(cameraPreview.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PermissionHelper.requestCameraPermission(mActivity);
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object response) {
        super.onWebServiceSuccess(serviceConfigType, response);
        // Only SCAN_QR_CODE is handled here; every other type is left to the superclass.
        switch (serviceConfigType) {
            case SCAN_QR_CODE:
                final ScanResponseModel model = (ScanResponseModel) response;
                // A null model does nothing and leaves isProcessingQrCode set, so detections stay
                // ignored until popBackStack clears the flag.
                if(model != null) {
                    if(model.status) {
                        final MerchantModel merchantModel = model.merchant;
                        // A true status with no merchant leads to the home screen instead of the
                        // pay page.
                        if(merchantModel != null) {
                            mActivity.v5openMerchantPayPage(merchantModel, location);
                        } else {
                            mActivity.openHome();
                        }
                    } else {
                        // A false status shows an error dialog; scanning resumes only after the
                        // user taps it.
                        onWebServiceError(model.error);
                    }
                }
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object errorResponse, boolean isExpireSessionError) {
        super.onWebServiceError(serviceConfigType, errorResponse, isExpireSessionError);
        // Each failure path ends in enableScanning, so the camera can retry after the delay.
        enableScanning();
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object throwableObject) {
        super.onWebServiceOfflineMode(serviceConfigType, throwableObject);
        enableScanning();
    }

    @Override
    public void onWebServiceError(ErrorResponseModelParcelable errorObject) {
        // If the fragment is detached, it returns without a dialog and without re-enabling
        // scanning.
        if (!isAdded()) {
            return;
        }
        final View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                enableScanning();
            }
        };
        if (errorObject != null) {
                // Title and message both present give a titled dialog; message alone gives an
                // untitled one; anything else, such as a title with an empty message, falls back
                // to the generic connection-error text.
                if (!TextUtils.isEmpty(errorObject.title) && !TextUtils.isEmpty(errorObject.message)) {
                    dialog = DialogManager.showDialogAlertWithTitle(mActivity, errorObject.title,
                            errorObject.message, onClickListener, false);
                } else if (!TextUtils.isEmpty(errorObject.message)) {
                    dialog = DialogManager.showDialogAlert(mActivity, errorObject.message,
                            onClickListener, false);
                } else {
                    dialog = DialogManager.showDialogAlertWithTitle(mActivity,
                            getString(R.string.can_not_connect_to_server),
                            getString(R.string.internect_connection_error_msg), onClickListener, false);
                }
        } else {
            dialog = DialogManager.showDialogAlertWithTitle(mActivity,
                    getString(R.string.can_not_connect_to_server),
                    getString(R.string.internect_connection_error_msg), onClickListener, false);
        }


    }

    private void enableScanning() {
        // Allow scanning again after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isProcessingQrCode = false;
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so popBackStack events are delivered
        // only while the fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread and clears the flag with no delay, unlike enableScanning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popBackStack(PopBackStackCallback popBackStackCallback){
        isProcessingQrCode = false;
    }


}
