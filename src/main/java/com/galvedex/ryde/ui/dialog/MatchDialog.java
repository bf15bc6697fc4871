/*
 * Popup that presents a matched driver and trip taken from a JobInfo. The constructor sizes the
 * dialog, binds the views from match_popup, then fills them from the job. The OK button reports
 * back through MatchDialogDelegate. The constructor is package-private, so the dialog is created
 * from this package, as DialogManager.showMatchDialog does.
 */
package com.galvedex.ryde.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.utils.Utils;

public class MatchDialog extends RDBaseDialog {

    private RoundedImageView imvDriver;
    private RoundedImageView imvCar;
    private TextView tvDriver;
    private TextView tvCar;
    private TextView tvCarNumber;
    private TextView tvPickUp;
    private TextView tvTripType;
    private TextView tvTitle;
    private Button btnOK;
    private Context mActivity;
    private MemberInfo driver;
    private ImageLoader imageLoader;
    private MatchDialogDelegate delegate;
    private JobInfo info;

    /**
     * initView must run before setDataForView, because setDataForView writes into the view fields
     * that initView assigns.
     */
    MatchDialog(BaseActivity activity, JobInfo jobInfo, MatchDialogDelegate delegate) {
        super(activity, R.layout.match_popup);
        this.mActivity = activity;
        setWidthForDialog(0.9f);

        this.delegate = delegate;
        this.info = jobInfo;
        imageLoader = ImageLoader.getInstance();
        initView();
        this.info = jobInfo;
        setDataForView();
    }

    private void initView() {
        this.tvDriver = findViewById(R.id.tv_driver_name);
        this.imvDriver = findViewById(R.id.imv_driver);
        this.tvCar = findViewById(R.id.tv_car);
        this.tvCarNumber = findViewById(R.id.tv_car_number);
        this.imvCar = findViewById(R.id.imv_car);
        this.tvPickUp = findViewById(R.id.tv_pick_up);
        this.tvTripType = findViewById(R.id.tv_trip_type);
        this.tvTitle = findViewById(R.id.tv_title);

        btnOK = findViewById(R.id.btnOK);
        // The button only notifies the delegate and does not dismiss, so the delegate decides when
        // the dialog closes. With a null delegate the button does nothing.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onOKClick();
                }
            }
        });
    }

    private void setDataForView() {
        // With a null JobInfo, every view keeps its layout default.
        if (info != null) {
            this.driver = info.driverInfo;
            // getTripStartTime holds seconds as a string. It is parsed to a long and multiplied by
            // 1000L to get milliseconds (for example "90" becomes 90000), then formatted as day,
            // short month and 12-hour time.
            String date = RDApplication.convertMilisecondsToString(Utils.convertStringToLong(this.info.getTripStartTime()) * 1000L, "dd MMM, hh:mm a");
            this.tvPickUp.setText(mActivity.getString(R.string.pick_up_on, date));
            // Driver name, car text, plate and both photos are filled only when driverInfo is
            // present. Otherwise they stay as the layout defines them.
            if (driver != null) {
                this.tvDriver.setText(this.driver.getFirstName());
                imageLoader.displayImage(this.driver.profilePhoto, this.imvDriver, RDApplication.getDisplayGrayBgImageOptions());
                this.tvCar.setText(String.format("%s %s", this.driver.carMake, this.driver.carModel));
                this.tvCarNumber.setText(this.driver.carNumberPlate);
                imageLoader.displayImage(this.driver.carPhoto, this.imvCar, RDApplication.getDisplayGrayBgImageOptions());
            }
            tvTripType.setText(this.info.getTripType(mActivity));
            // For "RS" trips the car photo, car name and plate are hidden and the title switches
            // to the send-match text. Other trip types keep every view.
            if (this.info.tripType.equals("RS")) {
                imvCar.setVisibility(View.GONE);
                tvCar.setVisibility(View.GONE);
                tvCarNumber.setVisibility(View.GONE);
                tvTitle.setText(R.string.ryde_send_match);
            }
        }
    }

    /**
     * Callback for the OK button, invoked on each tap.
     */
    public interface MatchDialogDelegate {
        void onOKClick();
    }
}
