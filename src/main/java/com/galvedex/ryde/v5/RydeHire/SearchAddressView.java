/*
 * Provides a start-address picker made of one text field over an expandable list of suggestions
 * supplied by LocationAdapter. Typing is debounced and sent to the adapter as a search; list taps
 * go through onChildClick to the adapter, which calls back onLocationSelected. A chosen venue that
 * has coordinates goes to listener.onStartSelected, and one without goes to onCallPlaceDetail so
 * the host can resolve it and then call setLocation. setData fills the start from
 * RDApplication.currentAddress, or else geocodes the device location through ProcessAddressHelper
 * and caches the result there. Text that the code itself sets never starts a search.
 */
package com.galvedex.ryde.v5.RydeHire;

import android.content.Context;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.v5.location.ProcessAddressHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SearchAddressView extends LinearLayout implements LocationAdapter.Listener, View.OnClickListener,
		View.OnFocusChangeListener, ProcessAddressHelper.ProcessAddressListener, ExpandableListView.OnChildClickListener {

	private Context context;
	private View view;
	private Listener listener;
	private LocationAdapter locationAdapter;
	private boolean fetchNearby = true;
	private EditText tvStart;
	private Button btnClearStart;
	private Location location;
	private ExpandableListView locationList;
	private TimerTask searchLocationTask;
	private Timer timer = new Timer();
	private int type;
	private RDLocation start;
	private ProcessAddressHelper processAddressHelper;

	public SearchAddressView(Context context) {
		super(context);
		init(context);
	}

	public SearchAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public SearchAddressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		processAddressHelper = new ProcessAddressHelper(this);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.v5_search_address_ryde_hire, this);
		tvStart = view.findViewById(R.id.tv_start);
		tvStart.setOnFocusChangeListener(this);
		tvStart.addTextChangedListener(tvStartTextWatcher);
		btnClearStart = view.findViewById(R.id.btn_clear_start);
		btnClearStart.setOnClickListener(this);

		locationList = view.findViewById(R.id.location_list);
		// The location field is still null here; setData passes the real location to the adapter
		// later.
		locationAdapter = new LocationAdapter(context, this, location);
		locationList.setAdapter(locationAdapter);
		locationList.setOnChildClickListener(this);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * With a cached address the field is filled at once; otherwise it fills when onProcessAddress
	 * is called back.
	 */
	public void setData(Location location) {
		this.location = location;
		if (RDApplication.currentAddress == null) {
			processAddressHelper.processAddress(context, this.location);
		} else {
			start = RDApplication.currentAddress;
			setStartLocation();
		}
		locationAdapter.setLocation(location);
	}

	@Override
	public void onLocationSelected(int type, RDLocation venue) {
		this.type = type;
		this.start = venue;
		// Both coordinates must be nonzero, so a venue with latitude 0 but nonzero longitude still
		// counts as unresolved and goes to callPlaceDetail.
		if (venue.latitude != 0 && venue.longitude != 0) {
			locationList.setVisibility(GONE);
			setStartLocation();
			callSetStart();
		} else {
			callPlaceDetail();
		}
	}

	private void callPlaceDetail() {
		// Uses the type and start that onLocationSelected has just stored.
		listener.onCallPlaceDetail(type, start);
	}

	private void callSetStart() {
		listener.onStartSelected(start);
	}

	/**
	 * The watcher is removed while the text is set, so showing a display name does not schedule a
	 * search or reopen the list.
	 */
	private void setStartLocation() {
		tvStart.removeTextChangedListener(tvStartTextWatcher);
		if (start != null) {
			tvStart.setText(start.getDisplayName());
		}
		tvStart.addTextChangedListener(tvStartTextWatcher);
	}

	/**
	 * Accepts a resolved venue, for example after place detail, and notifies the listener, which
	 * setStart does not do.
	 */
	public void setLocation(int type, RDLocation venue) {
		this.type = type;
		start = venue;
		locationList.setVisibility(GONE);
		setStartLocation();
		callSetStart();
	}

	public interface Listener {

		void onCallPlaceDetail(int type, RDLocation place);

		void onStartSelected(RDLocation venue);

		void onHideDescription();
	}

	@Override
	public void onClick(View v) {
		// The watcher is attached here, so clearing the text also schedules another
		// setStartDefault after the delay.
		if (v.getId() == R.id.btn_clear_start) {
			start = null;
			tvStart.setText("");
			locationAdapter.setStartDefault();
			locationList.setVisibility(VISIBLE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();
		if (id == R.id.tv_start) {
			EditText editText = (EditText) v;
			// Focus shows the clear button and default suggestions; losing focus hides only the
			// button and leaves the list as it was.
			if (hasFocus) {
				btnClearStart.setVisibility(VISIBLE);
				locationList.setVisibility(VISIBLE);
				locationAdapter.setStartDefault();
			} else {
				btnClearStart.setVisibility(GONE);
			}
		}
	}


	@Override
	public void onProcessAddress(RDLocation venue) {
		start = venue;
		// Cached for the whole app, so later setData calls skip the lookup.
		RDApplication.currentAddress = venue;
		setStartLocation();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		locationAdapter.onChildLocationSelected(groupPosition, childPosition);
		// Returns false, so the click is not reported as consumed.
		return false;
	}

	public void fromMapPin(int type) {
		locationList.setVisibility(VISIBLE);
		fetchNearby = false;
		if (type == LocationAdapter.TYPE.START_FROM_PIN) {
			// The focus listener is detached while focus is requested so that onFocusChange cannot
			// call setStartDefault and replace the pin-based list loaded below.
			tvStart.setOnFocusChangeListener(null);
			tvStart.requestFocus();
			btnClearStart.setVisibility(VISIBLE);
			locationAdapter.fromMapPin(type, start);
			tvStart.setOnFocusChangeListener(this);
		}
	}

	public void setStart(RDLocation start) {
		this.start = start;
		setStartLocation();
	}

	/**
	 * Debounces typing: each change cancels the pending task and schedules a new one 800 ms later.
	 * Typing a and then b within that window runs only the search for ab.
	 */
	TextWatcher tvStartTextWatcher = new TextWatcher() {

		private Timer timer = new Timer();
		private final long DELAY = 800; // milliseconds

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(final Editable s) {
			// The text is trimmed, so text with only spaces counts as empty and loads the default
			// list rather than searching.
			final String value = tvStart.getText().toString().trim();
			if (!TextUtils.isEmpty(value) && value.length() > 0) {
				fetchNearby = false;
				locationList.setVisibility(VISIBLE);

				// cancel the pending search before scheduling a new one
				timer.cancel();
				// A cancelled Timer cannot schedule again, so a new one is made each time.
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer's own thread, not the UI thread.
						locationAdapter.setStartSearch(value);
					}
				}, DELAY);
			} else if (value.length() == 0) {
				fetchNearby = false;
				locationList.setVisibility(VISIBLE);
				timer.cancel();
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						locationAdapter.setStartDefault();
					}
				}, DELAY);
			}
		}
	};

}
