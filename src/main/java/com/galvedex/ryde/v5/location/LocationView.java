/*
 * A compound LinearLayout that inflates view_location into itself and shows a one- or two-line
 * location label. All four constructors run init, so the view works when built in code or inflated
 * from XML. The setData overloads take an RDLocation, a CDGAddress or a TaxiPickup; a null
 * argument leaves the previous text in place. Child views are public, so callers can attach click
 * handlers to the add-stop and remove-stop buttons directly.
 */
package com.galvedex.ryde.v5.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.v5.kotlin.model.rydetaxi.TaxiPickup;

public class LocationView extends LinearLayout {
    public View lyView;
    public ImageButton additionalStop;
    public ImageButton removeStop;
    public TextView tvTitle;
    public TextView tvDescription;
    private View view;
    private int type;
    private Context context;

    public LocationView(Context context) {
        super(context);
        init(context);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout as a child and returns this view itself,
        // so the lookups below search the inflated hierarchy.
        view = inflater.inflate(R.layout.view_location, this);
        lyView = view.findViewById(R.id.ly_view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDescription = view.findViewById(R.id.tv_description);
        additionalStop = view.findViewById(R.id.imv_additional_stop);
        removeStop = view.findViewById(R.id.imv_remove_stop);
    }

    public void setData(RDLocation item) {
        if (item == null) {
            return;
        }
        // An empty or null childLocationName gives a single title from getDisplayName; otherwise
        // the parent name is shown as the title with the child name below it.
        if (TextUtils.isEmpty(item.childLocationName)) {
            tvTitle.setText(item.getDisplayName());
            tvDescription.setVisibility(GONE);
        } else {
            tvTitle.setText(item.parentLocationName);
            tvDescription.setText(item.childLocationName);
            tvDescription.setVisibility(VISIBLE);
        }
    }

    public void setData(CDGAddress item) {
        if (item == null) {
            return;
        }
        // CDGAddress and TaxiPickup show only a title, so the description is hidden in case an
        // earlier RDLocation had shown it.
        tvTitle.setText(item.getDisplayAddress());
        tvDescription.setVisibility(GONE);
    }

    public void setData(TaxiPickup item) {
        if (item == null) {
            return;
        }
        tvTitle.setText(item.getRoadname());
        tvDescription.setVisibility(GONE);
    }

    public interface TYPE {
        int END = 1;
    }
}
