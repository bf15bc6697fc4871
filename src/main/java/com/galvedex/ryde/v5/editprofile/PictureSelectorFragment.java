/*
 * Screen for choosing a photo, either the profile picture or the front or back of an identity
 * card, picked by the type argument. The type decides the layout, the title, the storage key
 * passed on, and the crop shape. The photo button offers camera or gallery and checks the matching
 * permission first; permission replies and picked images come back through
 * onRequestPermissionsResult and onActivityResult, and a usable image path is handed to
 * EditPhotoFragment for cropping. While resumed, an EditProfileEvent either refreshes the shown
 * profile photo or, for card photos, closes the screen.
 */
package com.galvedex.ryde.v5.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.ryde.Log;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.helper.PermissionHelper;
import com.galvedex.ryde.v5.savejourney.OpenCameraOrGalleryOptionsDialog;
import com.galvedex.ryde.v5.utils.EditPhotoFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureSelectorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One of the TYPE values, read from the arguments or saved state in getView; every switch on
     * it in this class depends on that step having run.
     */
    private int type = 0;
    /**
     * Storage key chosen from type in getView and handed to EditPhotoFragment.
     */
    private String key = "";
    private ImageView imvPlaceholder;
    private TextView tvInstruction1;

    /**
     * Photo kinds this screen handles; other values match no case in getView, getTitle or setData.
     */
    public interface TYPE {
        int PROFILE_PICTURE = 1;
        int NRIC_FRONT = 4;
        int NRIC_BACK = 5;
    }

    /**
     * Kept in a field so the dialog's button handler can dismiss it.
     */
    private RDAlertDialog alert;
    private MemberInfo latestProfile;
    /**
     * Placeholder drawable picked from the cached member's gender; it also serves as the fallback
     * image when loading the saved profile photo.
     */
    private int genderImage;
    /**
     * True only for screens created through newInstancePdvl or restored with that flag; it selects
     * the card sample images in setData and is passed to EditPhotoFragment.
     */
    private boolean isPdvl = false;

    /**
     * Used for editing an existing profile: the member is carried so setData can show the current
     * photo.
     */
    public static PictureSelectorFragment newInstance(MemberInfo memberInfo, int type) {
        PictureSelectorFragment pictureSelectorFragment = new PictureSelectorFragment();
        Bundle args = new Bundle();
        args.putParcelable("member", memberInfo);
        args.putInt("KEY_PHOTO_TYPE", type);
        pictureSelectorFragment.setArguments(args);
        return pictureSelectorFragment;
    }

    /**
     * Creates the card-photo variant with no member in the arguments, so setData takes the isPdvl
     * branch.
     */
    public static PictureSelectorFragment newInstancePdvl(int type) {
        PictureSelectorFragment pictureSelectorFragment = new PictureSelectorFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPdvl", true);
        args.putInt("KEY_PHOTO_TYPE", type);
        pictureSelectorFragment.setArguments(args);
        return pictureSelectorFragment;
    }

    /**
     * Saves the same three values the arguments hold, so a recreated fragment rebuilds the same
     * screen.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("member", latestProfile);
        outState.putInt("KEY_PHOTO_TYPE", type);
        outState.putBoolean("isPdvl", isPdvl);
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // Arguments are read first and saved state second, so restored values win when both exist.
        if (bundle != null) {
            type = bundle.getInt("KEY_PHOTO_TYPE");
            latestProfile = bundle.getParcelable("member");
            isPdvl = bundle.getBoolean("isPdvl");
        }

        if (savedInstanceState != null) {
            latestProfile = savedInstanceState.getParcelable("member");
            type = savedInstanceState.getInt("KEY_PHOTO_TYPE");
            isPdvl = savedInstanceState.getBoolean("isPdvl");
        }

        View view = null;
        switch (type) {
            case TYPE.PROFILE_PICTURE:
                key = "profilePhoto";
                view = inflater.inflate(R.layout.v5_profile_picture_selector, container, false);
                imvPlaceholder = view.findViewById(R.id.imv_placeholder);

                MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
                if (memberInfo != null) {
                    try {
                        // The cached gender is parsed as a number: "1" picks the male placeholder
                        // and any other integer the female one.
                        int gender = Integer.parseInt(memberInfo.gender);
                        genderImage = (gender == 1) ? R.drawable.v5_ic_profile_male : R.drawable.v5_ic_profile_female;
                        imvPlaceholder.setImageResource(genderImage);
                    } catch (NumberFormatException e) {
                        Log.e("PictureSelectorFragment", e.getMessage());
                    }
                }
                break;
            case TYPE.NRIC_FRONT:
                key = "nric_front";
                view = inflater.inflate(R.layout.v5_nric_photo_selector, container, false);
                break;
            case TYPE.NRIC_BACK:
                key = "nric_back";
                view = inflater.inflate(R.layout.v5_nric_photo_selector, container, false);
                break;

            default:
                break;
        }

        // Both layouts provide these ids, so the placeholder is bound again for whichever one was
        // inflated.
        imvPlaceholder = view.findViewById(R.id.imv_placeholder);
        tvInstruction1 = view.findViewById(R.id.tv_instruction_1);
        View btnPhoto = view.findViewById(R.id.btn_photo);

        btnPhoto.setOnClickListener(this);

        // Run after type and the views are set, so setData and the title both see the resolved
        // type.
        setData();
        setNewTitle();

        return view;
    }

    /**
     * Returns an empty title for a type not listed in TYPE.
     */
    @Override
    protected String getTitle() {
        String header = "";
        switch (type) {
            case TYPE.PROFILE_PICTURE:
                header = getString(R.string.your_picture);
                break;
            case TYPE.NRIC_FRONT:
                header = getString(R.string.nric_front);
                break;
            case TYPE.NRIC_BACK:
                header = getString(R.string.nric_back);
                break;
            default:
                break;
        }
        return header;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_photo:
                // Each choice checks its permission first; without it, it only requests the
                // permission, and onRequestPermissionsResult starts the camera or gallery once it
                // is granted.
                OpenCameraOrGalleryOptionsDialog optionsDialog = new OpenCameraOrGalleryOptionsDialog(mActivity);
                optionsDialog.show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
                    @Override
                    public void onCameraSelected() {
                        if (PermissionHelper.haveCameraPermission(mActivity)) {
                            Utils.startCameraFromFragment(mActivity, PictureSelectorFragment.this);
                        } else {
                            PermissionHelper.requestCameraPermission(mActivity);
                        }
                    }

                    @Override
                    public void onGallerySelected() {
                        if (PermissionHelper.haveStoragePermission(mActivity)) {
                            Utils.startGalleryFromFragment(PictureSelectorFragment.this);
                        } else {
                            PermissionHelper.requestStoragePermission(mActivity);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mActivity instanceof BaseActivityWithHeader) {
            ((BaseActivityWithHeader)mActivity).getToolbar().setVisibility(View.VISIBLE);
        }

        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            String photoPath;
            switch (requestCode) {
                // The camera path is read back from preferences under KEY_PHOTO_PATH, and editing
                // starts only if that file exists on disk.
                case 2: // camera
                    photoPath = PreferenceUtils.loadString(mActivity, "KEY_PHOTO_PATH", "");
                    if (!TextUtils.isEmpty(photoPath) && new File(photoPath).exists()) {
                        editPhoto(photoPath);
                    }
                    break;
                case 3: // gallery
                    // The returned content URI is resolved to a file path and then passed through
                    // getGalleryImageDirectory; an empty result skips editing.
                    if (data != null && data.getData() != null) {
                        String filePath = Utils.getPath(mActivity, data.getData());
                        photoPath = Utils.getGalleryImageDirectory(mActivity, filePath);
                        if (!TextUtils.isEmpty(photoPath)) {
                            editPhoto(photoPath);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Profile pictures are cropped square and card photos at 4:3, for example NRIC_BACK gives
     * RATIO_4_3.
     */
    private void editPhoto(String photoPath) {
        CropImageView.CropMode cropMode = CropImageView.CropMode.SQUARE;
        if (type == TYPE.NRIC_FRONT || type == TYPE.NRIC_BACK) {
            cropMode = CropImageView.CropMode.RATIO_4_3;
        }

        // The key and isPdvl tell EditPhotoFragment which photo it is saving; the editor is added
        // on top of this screen.
        EditPhotoFragment editPhotoFragment = EditPhotoFragment.newInstance(key, photoPath, isPdvl);
        editPhotoFragment.setCropMode(cropMode);
        mActivity.addFragmentUnderActionbar(editPhotoFragment, true);
    }

    /**
     * With a member, only the profile picture type shows the existing photo; card photos with a
     * member keep the layout's images. Without a member, the card types get sample images and
     * instructions only when isPdvl is set.
     */
    private void setData() {
        // Edit profile
        if (latestProfile != null) {
            if (type == TYPE.PROFILE_PICTURE) {
                String profilePhoto = latestProfile.profilePhoto;
                // An empty photo URL leaves the gender placeholder set in getView.
                if (!TextUtils.isEmpty(profilePhoto)) {
                    Utils.loadImageExactly(profilePhoto, imvPlaceholder, genderImage);
                }
            }
        } else if (isPdvl) { // Add NRIC PDVL
            switch (type) {
                case TYPE.NRIC_FRONT:
                    imvPlaceholder.setImageResource(R.drawable.v5_nric_front_photo);
                    tvInstruction1.setText(R.string.nric_front_photo_instruction);
                    break;
                case TYPE.NRIC_BACK:
                    imvPlaceholder.setImageResource(R.drawable.v5_nric_back_photo);
                    tvInstruction1.setText(R.string.nric_back_photo_instruction);
                    break;
            }
        }
    }

    /**
     * Makes the characters from start to end of text a link to website, coloured with v5_pink.
     */
    private SpannableString spannableString(final String website, String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PackageManager manager = mActivity.getPackageManager();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                // Opens the link only when some installed activity can handle it, so a missing
                // browser does not throw.
                if (intent.resolveActivity(manager) != null) {
                    mActivity.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // setColor drops any IllegalStateException raised while setting the colour.
                setColor(ds, getResources().getColor(R.color.v5_pink));
            }
        };

        spannableString.setSpan(clickableSpan, start, end, 0);
        return spannableString;
    }

    /**
     * Registered only while resumed, so EditProfileEvent posts made while paused are not seen
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfile(EditProfileEvent event) {
        // For card photo types any EditProfileEvent closes this screen; for the profile picture an
        // event with a member redraws the photo, and one without a member does nothing.
        if (type != TYPE.PROFILE_PICTURE) {
            mActivity.onBackPressed();
        } else if (event.memberInfo != null) {
            latestProfile = event.memberInfo;
            setData();
        }
    }

    private void setColor(TextPaint ds, int color) {
        try {
            ds.setColor(color);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Request codes 2 (camera) and 4 (storage) match the comments below; other codes do nothing
     * here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 4: // storage
                // Check whether permission is granted or not.
                // If granted, try to load again. Else, show alert dialog.
                if (PermissionHelper.haveStoragePermission(mActivity)) {
                    // Permission now granted, so the gallery opens without a second tap.
                    Utils.startGalleryFromFragment(PictureSelectorFragment.this);
                } else if (PermissionHelper.haveStoragePermissionNeverAsk(mActivity)) {
                    // Reached when haveStoragePermissionNeverAsk returns true: the permission is
                    // requested again instead of showing the settings dialog.
                    PermissionHelper.requestStoragePermission(mActivity);
                } else {
                    // Permission never ask, show rationale dialog.
                    alert = DialogManager.showDialogAlertWithTitle(mActivity,
                            getString(R.string.storage_permission_denied_title),
                            getString(R.string.storage_permission_denied_msg),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses itself and sends the user to the app's permission
                                    // settings.
                                    alert.dismiss();
                                    PermissionHelper.openAppPermissionScreen(mActivity);
                                }
                            }, false);
                }
                break;
            case 2: // camera
                // Check whether permission is granted or not.
                // If granted, try to load again. Else, show alert dialog.
                if (PermissionHelper.haveCameraPermission(mActivity)) {
                    // Permission now granted, so the camera opens straight away.
                    Utils.startCameraFromFragment(mActivity, PictureSelectorFragment.this);
                } else if (PermissionHelper.haveCameraPermissionNeverAsk(mActivity)) {
                    // Reached when haveCameraPermissionNeverAsk returns true: the permission is
                    // requested again.
                    PermissionHelper.requestCameraPermission(mActivity);
                } else {
                    // Permission never ask, show rationale dialog.
                    alert = DialogManager.showDialogAlertWithTitle(mActivity,
                            getString(R.string.camera_permission_denied_title),
                            getString(R.string.camera_permission_denied_msg),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses itself, then opens the app's permission settings
                                    // so the camera permission can be granted there.
                                    alert.dismiss();
                                    PermissionHelper.openAppPermissionScreen(mActivity);
                                }
                            }, false);
                }
                break;
        }
    }
}
