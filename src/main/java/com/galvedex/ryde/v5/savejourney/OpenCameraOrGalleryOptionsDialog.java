/*
 * Bottom-anchored, full-width dialog that offers two choices, camera or gallery, plus cancel. The
 * constructor builds the whole view and labels the two option buttons from a string array.
 * show(listener) displays the dialog and stores the callback. Each option press reports its choice
 * to that callback, if one is set, and then dismisses the dialog.
 */
package com.galvedex.ryde.v5.savejourney;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quarano.ryde.R;

public class OpenCameraOrGalleryOptionsDialog extends Dialog implements View.OnClickListener {
	private OptionSelected listener;

	public OpenCameraOrGalleryOptionsDialog(Context context) {
		super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.v5_dialog_two_options);
		setCancelable(true);
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		wmlp.gravity = Gravity.BOTTOM;
		// Setting the width to the screen's pixel width makes the dialog span the full display at
		// the bottom.
		wmlp.width = context.getResources().getDisplayMetrics().widthPixels;
		getWindow().setAttributes(wmlp);

		findViewById(R.id.btn_first_option).setOnClickListener(this);
		findViewById(R.id.btn_second_option).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);

		// The array needs at least two entries: index 0 labels the camera button and index 1
		// labels the gallery button.
		String[] cameraButtonSelectedActions = context.getResources().getStringArray(R.array.camera_button_selected_actions);
		((Button) findViewById(R.id.btn_first_option)).setText(cameraButtonSelectedActions[0]);
		((Button) findViewById(R.id.btn_second_option)).setText(cameraButtonSelectedActions[1]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_first_option:
				if (listener != null)
					listener.onCameraSelected();
				dismiss();
				break;
			case R.id.btn_second_option:
				if (listener != null)
					listener.onGallerySelected();
				dismiss();
				break;
			// Cancel only dismisses the dialog and never calls the listener.
			case R.id.btn_cancel:
				dismiss();
				break;
		}
	}

	public void show(OptionSelected listener) {
		super.show();
		// The listener is stored after show returns; clicks are handled later on the main thread,
		// so they see it.
		this.listener = listener;
	}

	public interface OptionSelected {
		void onCameraSelected();

		void onGallerySelected();
	}
}
