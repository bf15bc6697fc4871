/*
 * Shows a single help image whose URL comes from the fragment arguments under the key "url", and
 * offers a download action that saves it to the device's image store. onViewCreated starts loading
 * the image into imvPhoto and keeps the decoded bitmap in bmpPhoto when loading completes. The
 * second right toolbar button, whose icon comes from getSecondRightButtonResourceId, reads that
 * bitmap when tapped. Until loading has finished, or if it fails, tapping the button does nothing.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RydeHelpImageDetails extends BaseFragment {
    private ImageView imvPhoto;
    /**
     * Written by the load listener and read by the save click. It stays null until a load
     * succeeds.
     */
    private Bitmap bmpPhoto;

    public static RydeHelpImageDetails newInstance(String photoUrl){
        RydeHelpImageDetails f = new RydeHelpImageDetails();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onViewCreated.
        bundle.putString("url", photoUrl);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_help_image_details, container, false);
        initView(view);
        return view;
    }

    private void initView(View v){
        // getView runs initView before onViewCreated, so imvPhoto is already set when loading
        // starts.
        imvPhoto = v.findViewById(R.id.imvPhoto);
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();

        // With no arguments nothing is loaded, and bmpPhoto stays null, so saving is a no-op.
        if (b != null){
            String url = b.getString("url");
            // The same placeholder covers loading, an empty URI and failure. IN_SAMPLE_INT
            // downsamples by a whole-number factor, and considerExifParams applies the EXIF
            // orientation.
            ImageLoader.getInstance().displayImage(url, imvPhoto,
                    new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.ic_photo_black_24dp) // resource or drawable
                            .showImageForEmptyUri(R.drawable.ic_photo_black_24dp) // resource or drawable
                            .showImageOnFail(R.drawable.ic_photo_black_24dp) // resource or drawable
                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .build(), new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Only a successful load stores the bitmap. A failed load leaves any
                            // earlier value unchanged.
                            bmpPhoto = loadedImage;
                        }
                    });
        }

    }

    @Override
    protected String getTitle() {

        return getString(R.string.photo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDrawerActivity.onBackPressed();
            }
        });

        // The tap is handled on the action view of second_right_btn, so the menu must contain that
        // item.
        menu.findItem(R.id.second_right_btn).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recycled bitmap can no longer be written, so it is skipped just like a missing
                // one.
                if(bmpPhoto != null && !bmpPhoto.isRecycled()){
                    Date date = new Date();
                    // The name is 14 digits: day, month, year, hour (hh, 12-hour), minute and
                    // second, then ".png". Two saves within the same second get the same name.
                    SimpleDateFormat sdFile = new SimpleDateFormat("ddMMyyyyhhmmss");

                    String fileName = sdFile.format(date) + ".png";
                    // insertImage returns the new image's URI string, or null when the insert
                    // fails. "APPHELP" is stored as the description.
                    String result = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bmpPhoto, fileName
                            , "APPHELP");

                    boolean success = result != null && result.length() > 0;
                    // A failed save shows no message.
                    if(success){
                        Toast.makeText(mActivity, "Image Saved", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected int getSecondRightButtonResourceId() {
        return R.drawable.ic_file_download_black_24dp;
    }
}
