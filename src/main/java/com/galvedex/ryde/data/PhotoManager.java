/*
 * Saves the current ImageCaptureModel as JSON in preferences under the key ImageCaptureModel and
 * reads it back. It also keeps an in-memory flag for whether the picture needs updating, all
 * through one lazily created instance.
 */
package com.galvedex.ryde.data;

import android.content.Context;

import com.google.gson.Gson;
import com.galvedex.ryde.data.model.ImageCaptureModel;
import com.galvedex.ryde.utils.PreferenceUtils;

public class PhotoManager {
    private static PhotoManager instance;
    
    /**
     * Held only in memory, unlike the photo model, so a new instance starts at false.
     */
    private boolean mNeedUpdatePicture = false;

    private PhotoManager() {

    }

    public static PhotoManager getInstance() {
        if (instance == null) {
            instance = new PhotoManager();
        }
        return instance;
    }

    public ImageCaptureModel getCurrentPhotoModel(Context context) {
        Gson gson = new Gson();
        // Returns null when nothing has been saved under this key yet.
        String json = PreferenceUtils.loadString(context, "ImageCaptureModel", null);
        if (json != null) {
            return gson.fromJson(json, ImageCaptureModel.class);
        }
        return null;
    }

    public void setCurrentPhotoModel(Context context, ImageCaptureModel currentPictureModel) {
        Gson gson = new Gson();
        PreferenceUtils.saveString(context, "ImageCaptureModel", gson.toJson(currentPictureModel));
    }

    public boolean isNeedUpdatePicture() {
        return mNeedUpdatePicture;
    }

    public void setNeedUpdatePicture(boolean needUpdatePicture) {
        mNeedUpdatePicture = needUpdatePicture;
    }
}
