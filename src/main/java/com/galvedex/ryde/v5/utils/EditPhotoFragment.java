/*
 * Shows a picture in a crop view and lets the user rotate it or reapply a crop mode. On save it
 * crops the picture and writes the result as JPEG to the path given in the arguments; the crop
 * view itself loads a copy placed in the external cache. The saved file is then uploaded through
 * the PDVL picture service or the profile picture service. In goBackWithoutUpload mode, its path
 * is instead handed to the Listener and the screen closes. Upload success posts a profile event
 * for profile pictures, hides the loading indicator and goes back.
 */
package com.galvedex.ryde.v5.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.MemberInfoResponseModel;
import com.galvedex.ryde.data.model.PdvlUpdateResponseModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.utils.BitmapManagement;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.editprofile.EditProfileEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EditPhotoFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Path from the "path" argument; it is both the copy source and the file that the cropped JPEG
	 * overwrites.
	 */
	private String imagePath;
	/**
	 * Uri of the cache copy; crop() reads from it.
	 */
	private Uri imageUri;
	/**
	 * Upload key from the "key" argument; it is null when the fragment is built with
	 * goBackWithoutUpload.
	 */
	private String key;

	/**
	 * 1048576 bytes, used to turn a file length into whole megabytes.
	 */
	private long BYTES_PER_MB = 1024 * 1024;

	private RDBaseService.UploadPictureService uploadPictureService;
	private RDBaseService.UploadPdvlPictureService uploadPdvlPictureService;

	private CropImageView imvEditPicture;

	/**
	 * Optional mode set through setCropMode. It is applied at load only if set before
	 * onViewCreated, and the fit button applies it again.
	 */
	private CropImageView.CropMode cropMode;

	/**
	 * When true, a successful crop skips uploading: the listener gets the path and the screen
	 * closes. If both flags are set, isPdvl is checked first and wins.
	 */
	private boolean goBackWithoutUpload = false;
	private boolean isPdvl = false;

	private Listener listener;

	//region GETTER, SETTER

	public void setListener(Listener listener) {
		this.listener = listener;
	}
	//endregion

	//region CALLBACK
	public interface Listener {
		/**
		 * Receives the saved file's path. It is called only in goBackWithoutUpload mode, and only
		 * when a listener was set.
		 */
		void onSaveClicked(String path);
	}
	//endregion

	//region CALLBACK
	private final LoadCallback mLoadCallback = new LoadCallback() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(Throwable e) {
		}
	};

	private final CropCallback mCropCallback = new CropCallback() {
		@Override
		public void onSuccess(Bitmap cropped) {
			// The cropped bitmap is written to imagePath first, and each branch below then passes
			// that same path on.
			saveBitmapToFile(cropped);
			// PDVL mode always uploads. The response class given to connect differs:
			// PdvlUpdateResponseModel here, MemberInfoResponseModel for profile pictures.
			if (isPdvl) {
				uploadPdvlPictureService.setPath(key, imagePath);
				uploadPdvlPictureService.connect(mActivity, PdvlUpdateResponseModel.class);
			} else {
				if (!goBackWithoutUpload) {
					uploadPictureService.setPath(key, imagePath);
					uploadPictureService.connect(mActivity, MemberInfoResponseModel.class);
				} else {
					// No web call follows in this branch, so the loading indicator is hidden here
					// and the screen closes right away.
					mActivity.hideLoading();
					if (listener != null) {
						listener.onSaveClicked(imagePath);
					}
					mActivity.onBackPressed();
				}
			}

		}

		@Override
		public void onError(Throwable e) {
			// Hides the indicator shown by the save button, so a failed crop does not leave it on
			// screen.
			mActivity.hideLoading();
		}
	};
	//endregion

	//region INSTANCES
	public static EditPhotoFragment newInstance(String key, String path, boolean isPdvl) {
		EditPhotoFragment fragment = new EditPhotoFragment();
		Bundle args = new Bundle();
		args.putString("key", key);
		args.putString("path", path);
		args.putBoolean("isPdvl", isPdvl);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only "path" is set, so key is null and isPdvl is false; the cropped file goes to the
	 * listener instead of being uploaded.
	 */
	public static EditPhotoFragment goBackWithoutUpload(String path) {
		EditPhotoFragment fragment = new EditPhotoFragment();
		Bundle args = new Bundle();
		args.putString("path", path);
		args.putBoolean("goBackWithoutUpload", true);
		fragment.setArguments(args);
		return fragment;
	}
	//endregion

	//region override BaseFragment
	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.v5_edit_photo_fragment, container, false);
		// initView runs during inflation, so imvEditPicture is ready before onViewCreated loads
		// the image into it.
		initView(root);
		return root;
	}

	@Override
	protected LeftIconHandler.STATE getLeftMenuState() {
		return LeftIconHandler.STATE.BACK;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Forces the header toolbar visible when the host activity has one.
		if (mActivity instanceof BaseActivityWithHeader) {
			((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
		}

		headerActivity.setOnNavigationClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				headerActivity.onBackPressed();
			}
		});
	}

	@Override
	protected String getTitle() {
		return getString(R.string.preview);
	}
	//endregion

	//region INIT
	private void initView(View root) {
		imvEditPicture = root.findViewById(R.id.imv_edit_image);

		root.findViewById(R.id.btn_save).setOnClickListener(this);
		root.findViewById(R.id.tv_fit_image).setOnClickListener(this);
		root.findViewById(R.id.tv_rotate).setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();

		if (bundle != null) {
			imagePath = bundle.getString("path");
			key = bundle.getString("key");
			isPdvl = bundle.getBoolean("isPdvl");
			goBackWithoutUpload = bundle.getBoolean("goBackWithoutUpload", false);

			// Work on a copy in the external cache so the original file is left untouched
			Date date = new Date();
			// Keeps the extension including its dot, e.g. "/x/photo.jpg" gives ".jpg" and a copy
			// named "file_<millis>.jpg" in the external cache. The path must contain a '.',
			// because lastIndexOf returns -1 otherwise and substring(-1) throws.
			String path = imagePath.substring(imagePath.lastIndexOf("."));
			String uri = String.format("%s/file_%s%s", mActivity.getExternalCacheDir(), date.getTime(), path);

			File imageFile = new File(uri);
			BitmapManagement.copyFile(new File(imagePath), imageFile);
			imageUri = Uri.fromFile(imageFile);
			imvEditPicture.load(imageUri).execute(mLoadCallback);
		}

		if (cropMode != null) {
			imvEditPicture.setCropMode(cropMode);
		}

		// Only the service for the current mode is fetched and the other stays null; the crop
		// callback checks isPdvl first, which keeps the two apart.
		if (isPdvl) {
			uploadPdvlPictureService = (RDBaseService.UploadPdvlPictureService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPLOAD_PDVL_PICTURE, this);

		} else {
			uploadPictureService = (RDBaseService.UploadPictureService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPLOAD_PICTURE, this);
		}

	}
	//endregion

	//region ACTION
	public void setCropMode(CropImageView.CropMode crop_mode) {
		cropMode = crop_mode;
	}

	public void cropImage() {
		// Cropping runs asynchronously, and its result arrives in mCropCallback.
		imvEditPicture.crop(imageUri).execute(mCropCallback);
	}
	//endregion

	//region LISTENER
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save:
				// The loading indicator stays up until the crop fails, the upload succeeds, or the
				// no-upload branch closes the screen.
				mActivity.showLoading();
				cropImage();
				break;

			case R.id.tv_fit_image:
				imvEditPicture.setCropMode(cropMode);
				break;

			case R.id.tv_rotate:
				// Each tap turns the image by a quarter turn, so four taps bring it back to the
				// start.
				imvEditPicture.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
		}
	}
	//endregion

	private boolean saveBitmapToFile(Bitmap croppedBitmapImage) {
		File file = new File(imagePath);
		try {
			// The length is read before FileOutputStream truncates the file, and integer division
			// gives whole megabytes. For example, 2.9 MB gives 2 and quality 95, while 3 MB gives
			// 3 and quality 50; a missing file counts as 0.
			long fileSize = file.length() / BYTES_PER_MB;
			FileOutputStream stream = new FileOutputStream(file);
			// Lower the JPEG quality for large source files
			int quality = (fileSize > 2) ? 50 : 95;
			croppedBitmapImage.compress(Bitmap.CompressFormat.JPEG, quality, stream);
			stream.flush();
			stream.close();
			// True once the JPEG has been flushed and closed; false when opening or writing fails.
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	//region HANDLE_SUCCESS
	@Override
	public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
		super.onWebServiceSuccess(type, objectResult);
		// The same toast text is shown for either upload type.
		Toast.makeText(mActivity, R.string.pdvl_document_uploaded, Toast.LENGTH_SHORT).show();
		switch (type) {
			case UPLOAD_PICTURE: {
				MemberInfoResponseModel model = (MemberInfoResponseModel) objectResult;
				// Only a successful profile-picture response posts an EditProfileEvent with the
				// returned member on the default EventBus; PDVL responses skip this step.
				if (model != null && model.status) {
					EventBus.getDefault().post(new EditProfileEvent(model.member));
				}

				break;
			}
			default:
				break;
		}
		mActivity.hideLoading();
		mActivity.onBackPressed();
	}
	//endregion
}
