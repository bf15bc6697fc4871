/*
 * Shows a bottom-anchored, full-width dialog offering two tag choices, business or personal. show
 * stores the listener that receives the choice. Each option click reports to that listener and
 * then dismisses the dialog.
 */
package com.galvedex.ryde.v5.listtrip;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarano.ryde.R;

public class TagTripOptionsDialog extends Dialog implements View.OnClickListener
{
    private OptionSelected listener;

    public TagTripOptionsDialog(Context context)
    {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.v5_layout_tag_trip_options);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Anchored to the bottom and stretched to the full display width in pixels; the
        // transparent window background leaves only the layout visible.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);

        TextView tvBusiness = findViewById(R.id.tv_business);
        TextView tvPersonal = findViewById(R.id.tv_personal);

        tvBusiness.setOnClickListener(this);
        tvPersonal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_business:
                // With no listener set, a click only dismisses the dialog.
                if (listener != null)
                {
                    listener.onBusinessSelected();
                }
                dismiss();
                break;
            case R.id.tv_personal:
                if (listener != null)
                {
                    listener.onPersonalSelected();
                }
                dismiss();
                break;
        }
    }

    public void show(OptionSelected listener)
    {
        super.show();
        // Replaces any listener from an earlier show, so a reused dialog reports to the latest
        // caller.
        this.listener = listener;
    }

    /**
     * Implemented by HistoryTripFragment, which sends the tag request for the trip it stored
     * before showing the dialog.
     */
    public interface OptionSelected
    {
        void onBusinessSelected();

        void onPersonalSelected();
    }
}
