/*
 * Shows the referral text and a QR code image on one page of the invite pager. Values can arrive
 * before or after the view exists. setData and setQrCodeData store their values, and setView runs
 * again from onViewCreated to push whatever is stored into the views that initView looked up. The
 * QR code arrives as a Base64 string and is decoded into a bitmap here.
 */
package com.galvedex.ryde.v5.invite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ReferralResponseModel;

public class InviteFriendsFirstFragment extends Fragment {


    private TextView tvText1, tvText2;
    private ImageView imvReferralQrCode;
    private RelativeLayout lyReferralQrCode;

    /**
     * Null until setData is called; the parent calls it right after newInstance, before this
     * page's view is inflated.
     */
    private ReferralResponseModel.ReferralModel data;

    /**
     * Base64 QR image text, possibly starting with a JPEG data-URI header; kept so it can be drawn
     * once the image view exists.
     */
    private String qrcode;

    public static InviteFriendsFirstFragment newInstance() {
        return new InviteFriendsFirstFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.v5_fragment_invite_friends_first, container, false);

        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {

        tvText1 = rootView.findViewById(R.id.text1);

        tvText2 = rootView.findViewById(R.id.text2);

        imvReferralQrCode = rootView.findViewById(R.id.imv_referral_qr);
        lyReferralQrCode = rootView.findViewById(R.id.ly_referral_qrcode);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drawing here covers values that setData or setQrCodeData stored while the views were
        // still null.
        setView();
    }


    public void setData(ReferralResponseModel.ReferralModel data) {
        this.data = data;
        setView();
    }

    /**
     * Draws only if the view is already inflated. setView also draws a stored qrcode, so
     * onViewCreated draws it later.
     */
    public void setQrCodeData(String qrcode) {
        this.qrcode = qrcode;
        if (imvReferralQrCode != null && qrcode != null) {
            decodeBase64ToImageView(qrcode);
        }
    }


    /**
     * Each branch checks both its view and its value, so an early call before inflation, or before
     * data arrives, does nothing.
     */
    private void setView() {
        if (tvText1 != null && data != null) {
            tvText1.setText(data.text1);
        }
        if (imvReferralQrCode != null && qrcode != null) {
            decodeBase64ToImageView(qrcode);
        }
    }


    /**
     * Removes the JPEG data-URI header and decodes the rest with Base64.DEFAULT; malformed Base64
     * makes decode throw IllegalArgumentException, and bytes that are not an image make
     * decodeByteArray return null, which clears the view.
     */
    private void decodeBase64ToImageView(String qrImg) {
        //decoding base64
        byte[] decodedImageBytestring = android.util.Base64.decode(qrImg.replace("data:image/jpeg;base64,", ""), android.util.Base64.DEFAULT);
        Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedImageBytestring, 0, decodedImageBytestring.length);
        imvReferralQrCode.setImageBitmap(decodedImage);
    }
}
