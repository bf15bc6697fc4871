/*
 * Lets the user enter a pickup, a destination and an optional additional stop, all sharing one
 * suggestion list driven by LocationAdapter. Typing in a field starts an adapter search for slot
 * 1, 2 or 3. Choosing a suggestion comes back through onLocationSelected, which stores the
 * location, writes its name with the text watcher detached, and calls callSetStartEnd to report to
 * the Listener once the needed slots are filled. Each field keeps a selected flag and a last
 * chosen value, so leaving a field after editing without choosing restores that value. setData
 * also reverse-geocodes the device position to fill in the pickup.
 */
package com.galvedex.ryde.v5.location;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.v5.kotlin.model.rydetaxi.TaxiDropoff;
import com.galvedex.ryde.v5.kotlin.model.rydetaxi.TaxiPickup;

import java.util.Timer;
import java.util.TimerTask;

public class SearchAddressView extends LinearLayout implements LocationAdapter.Listener, View.OnClickListener, View.OnFocusChangeListener, ProcessAddressHelper.ProcessAddressListener, ExpandableListView.OnChildClickListener {
    private Context context;
    private View view;
    private LocationAdapter locationAdapter;
    private EditText tvStart;
    private EditText tvEnd;
    private EditText tvEnd2;
    private Location location;
    private ExpandableListView locationList;
    /**
     * Starts true and is switched off by any search or map-pin entry; only the pickup focus branch
     * reads it.
     */
    private boolean fetchNearby = true;
    private Button btnClearStart;
    private Button btnClearEnd;
    private Button btnEnd2Clear;
    private Listener listener;
    private ProcessAddressHelper processAddressHelper;

    /**
     * Becomes true once a location is written into the field, and any text change or clear button
     * resets it. A field that loses focus while its flag is false reverts to its default_* value.
     */
    private boolean isStartSelected = false;
    private boolean isEndSelected = false;
    private boolean isEnd2Selected = false;

    /**
     * Last chosen value per field, used as the revert target on focus loss; the pickup starts from
     * the application's current address.
     */
    private RDLocation default_start;
    private RDLocation default_end;
    private RDLocation default_end_2;
    private TimerTask searchLocationTask;
    private Timer timer = new Timer();
    private ImageButton imvAdditionalStop;
    private View viewLine2;
    private View imvEnd2;
    private View viewEnd2;
    private TextView imvEnd;

    public boolean isTaxiTrip;
    public boolean isFlatTaxi;
    private TimerTask searchPUDOTask;
    private TaxiDropoff endMeteredTaxi;
    private TaxiPickup startMeteredTaxi;
    private CDGAddress startCDG;
    private CDGAddress endCDG;

    private RDLocation start;
    private RDLocation end;
    private RDLocation end2;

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
        // Inflating with this as root attaches the layout as this view's children, so every
        // findViewById below searches that layout.
        view = inflater.inflate(R.layout.v5_address_search_layout, this);
        tvStart = view.findViewById(R.id.tv_start);
        tvStart.setOnFocusChangeListener(this);
        tvStart.addTextChangedListener(tvStartTextWatcher);
        tvEnd = view.findViewById(R.id.tv_end);
        tvEnd.setOnFocusChangeListener(this);
        tvEnd.addTextChangedListener(tvEndTextWatcher);
        tvEnd2 = view.findViewById(R.id.tv_end_2);
        tvEnd2.setOnFocusChangeListener(this);
        tvEnd2.addTextChangedListener(tvEnd2TextWatcher);
        btnClearStart = view.findViewById(R.id.btn_clear_start);
        btnClearStart.setOnClickListener(this);
        btnClearEnd = view.findViewById(R.id.btn_clear_end);
        btnClearEnd.setOnClickListener(this);
        btnEnd2Clear = view.findViewById(R.id.btn_clear_end_2);
        btnEnd2Clear.setOnClickListener(this);
        locationList = view.findViewById(R.id.location_list);
        locationAdapter = new LocationAdapter(context, this);
        locationList.setAdapter(locationAdapter);
        locationList.setOnChildClickListener(this);
        imvAdditionalStop = view.findViewById(R.id.btn_additional_stop);
        imvAdditionalStop.setOnClickListener(this);

        viewLine2 = view.findViewById(R.id.view_line_2);
        imvEnd2 = view.findViewById(R.id.imv_end_2);
        viewEnd2 = view.findViewById(R.id.ly_end_2);
        imvEnd = view.findViewById(R.id.imv_end);
        view.findViewById(R.id.btn_remove_additional_stop).setOnClickListener(this);

        // Read once here; if setData's reverse geocode answers later, onProcessAddress replaces
        // both this shared value and the pickup.
        default_start = RDApplication.currentAddress;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The pickup text fills in later, when the reverse geocode answers through onProcessAddress. A
     * null location sends no request but is still given to the adapter.
     */
    public void setData(Location location) {
        this.location = location;
        processAddressHelper.processAddress(context, location);
        locationAdapter.setLocation(location);
    }

    @Override
    public void onLocationSelected(int type, RDLocation venue) {
        locationList.setVisibility(View.GONE);
        switch (type) {
            // pickup selection
            case LocationAdapter.TYPE.START_DEFAULT:
            case LocationAdapter.TYPE.START_SEARCH:
            case LocationAdapter.TYPE.START_FROM_PIN:
                start = venue;
                // For pickup and destination types the venue must be non-null, because its display
                // name is read for the logged event.
                RDApplication.firebaseLogEvents("intended_pickup_address", venue.getDisplayName(),
                                String.valueOf(start.latitude), String.valueOf(start.longitude));
                setStartLocation();
                // After a pickup, focus moves to the destination field while any slot the current
                // layout needs is still empty. That includes end2 when the stop row is visible.
                if (viewEnd2.getVisibility() == View.VISIBLE) {
                    if (start == null || end == null || end2 == null) {
                        tvEnd.requestFocus();
                    }
                } else {
                    if (start == null || end == null) {
                        tvEnd.requestFocus();
                    }
                }
                break;
            // destination selection
            case LocationAdapter.TYPE.END_DEFAULT:
            case LocationAdapter.TYPE.END_SEARCH:
            case LocationAdapter.TYPE.END_FROM_PIN:

                end = venue;
                RDApplication.firebaseLogEvents("intended_destination_address", venue.getDisplayName(),
                                String.valueOf(end.latitude), String.valueOf(end.longitude));
                setEndLocation();
                break;
            // additional stop selection
            case LocationAdapter.TYPE.END_2_DEFAULT:
            case LocationAdapter.TYPE.END_2_SEARCH:
            case LocationAdapter.TYPE.END_2_FROM_PIN:
                end2 = venue;
                setEnd2Location();
                break;
        }
        // Runs for every type, so each selection that starts or completes a route reaches the
        // listener.
        callSetStartEnd();
    }

    /**
     * Chooses which Listener callback fires, and requires setListener to have been called, because
     * listener is used without a null check. With start set and end and end2 null, onStartSelected
     * fires. With start and end set and the stop row hidden, onStartEndSelected fires with end2
     * passed through. With the row visible and end2 null, nothing fires until the stop is chosen.
     */
    private void callSetStartEnd() {
        if (start != null && end == null && end2 == null) {
            listener.onStartSelected(start);
            return;
        }
        if (viewEnd2.getVisibility() == View.VISIBLE) {
            if (start != null && end != null && end2 != null) {
                listener.onStartEndSelected(start, end, end2);
            }
        } else {
            if (start != null && end != null) {
                listener.onStartEndSelected(start, end, end2);
            }
        }
    }

    /**
     * Detaching the watcher stops setText from running afterTextChanged, which would clear
     * isStartSelected again and search for the name just written. The flag turns true even when
     * start is null, and in that case the text is left unchanged.
     */
    private void setStartLocation() {
        isStartSelected = true;
        tvStart.removeTextChangedListener(tvStartTextWatcher);
        if (start != null) {
            // Makes this choice the value the field reverts to on a later focus loss.
            default_start = start;
            tvStart.setText(start.getDisplayName());
        }
        tvStart.addTextChangedListener(tvStartTextWatcher);
    }

    private void setEndLocation() {
        tvEnd.removeTextChangedListener(tvEndTextWatcher);
        isEndSelected = true;
        if (end != null) {
            default_end = end;
            tvEnd.setText(end.getDisplayName());
        }
        tvEnd.addTextChangedListener(tvEndTextWatcher);
    }

    private void setEnd2Location() {
        tvEnd2.removeTextChangedListener(tvEnd2TextWatcher);
        isEnd2Selected = true;
        if (end2 != null) {
            default_end_2 = end2;
            tvEnd2.setText(end2.getDisplayName());
        }
        tvEnd2.addTextChangedListener(tvEnd2TextWatcher);
    }

    @Override
    public void onClick(View view) {
        // Each clear button empties one slot and reopens the list with that slot's default
        // suggestions, without notifying the listener. Both stop buttons toggle the same row
        // through showAdditionalStop.
        switch (view.getId()) {
            case R.id.btn_clear_start:
                isStartSelected = false;
                start = null;
                // The watcher is still attached, so afterTextChanged runs, but its empty term
                // skips the search call.
                tvStart.setText("");
                locationAdapter.setStartDefault();
                locationList.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_clear_end:
                isEndSelected = false;
                end = null;
                tvEnd.setText("");
                locationAdapter.setEndDefault();
                locationList.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_clear_end_2:
                isEnd2Selected = false;
                end2 = null;
                tvEnd2.setText("");
                locationAdapter.setEnd2Default();
                locationList.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_additional_stop:
            case R.id.btn_remove_additional_stop:
                showAdditionalStop();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Any focus change on the three fields first tells the listener to hide its description.
        // Gaining focus shows the clear button and the list with that slot's defaults. Losing
        // focus with no choice since the last edit restores the slot's default_* value, or empties
        // the field when there is none.
        switch (view.getId()) {
            case R.id.tv_start:
                listener.onHideDescription();
                EditText editText = (EditText) view;
                if (b) {
                    btnClearStart.setVisibility(View.VISIBLE);
                    locationList.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(editText.getText().toString()) || fetchNearby) {
                        locationAdapter.setStartDefault();
                    } else {
                        locationAdapter.setStartDefault();
                    }
                } else {
                    // Reverting goes through setStartLocation, which marks the field selected
                    // again, so a later focus loss without editing keeps the text.
                    if (!isStartSelected) {
                        start = default_start;
                        setStartLocation();
                    }
                    btnClearStart.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_end:
                listener.onHideDescription();
                editText = (EditText) view;
                if (b) {
                    btnClearEnd.setVisibility(View.VISIBLE);
                    locationList.setVisibility(View.VISIBLE);
                    locationAdapter.setEndDefault();
                } else {
                    if (!isEndSelected) {
                        // With no earlier destination, both the typed text and end are dropped
                        // rather than kept as a half-entered address.
                        if (default_end == null) {
                            end = null;
                            tvEnd.setText("");
                        } else {
                            end = default_end;
                            setEndLocation();
                        }
                    }
                    btnClearEnd.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_end_2:
                listener.onHideDescription();
                editText = (EditText) view;
                if (b) {
                    btnEnd2Clear.setVisibility(View.VISIBLE);
                    locationList.setVisibility(View.VISIBLE);
                    locationAdapter.setEnd2Default();
                } else {
                    if (!isEnd2Selected) {
                        if (default_end_2 == null) {
                            tvEnd2.setText("");
                        } else {
                            end2 = default_end_2;
                            setEnd2Location();
                        }
                    }
                    btnEnd2Clear.setVisibility(View.GONE);
                }
        }
    }

    /**
     * The watchers are kept in fields so the setX methods can remove and re-add the same instance
     * around programmatic text changes.
     */
    TextWatcher tvStartTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A one-character deletion calls searchAddress with an empty term and false, before
            // afterTextChanged runs. For example, backspacing "Main" to "Mai" calls
            // searchAddress("", 1, false) and then searchAddress("Mai", 1, true). Clearing the
            // whole field matches only when a single character was left.
            if (before == 1 && count == 0) {
                locationAdapter.searchAddress("", 1, false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The term is trimmed, so text of only spaces counts as empty and starts no search,
            // but it still clears the selected flag.
            String searchTerm = tvStart.getText().toString().trim();
            isStartSelected = false;
            if (TextUtils.isEmpty(searchTerm) || searchTerm.length() <= 0 || searchTerm.equals("")) {

            } else {
                fetchNearby = false;
                locationList.setVisibility(View.VISIBLE);
                locationAdapter.searchAddress(searchTerm, 1, true);
            }
        }
    };

    TextWatcher tvEndTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (before == 1 && count == 0) {
                locationAdapter.searchAddress("", 2, false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String searchTerm = tvEnd.getText().toString().trim();
            isEndSelected = false;
            if (TextUtils.isEmpty(searchTerm) || searchTerm.length() <= 0) {

            } else {
                fetchNearby = false;
                locationList.setVisibility(View.VISIBLE);
                locationAdapter.searchAddress(searchTerm, 2, true);
            }
        }
    };

    TextWatcher tvEnd2TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String searchTerm = tvEnd2.getText().toString().trim();
            isEnd2Selected = false;
            if (TextUtils.isEmpty(searchTerm) || searchTerm.length() <= 0) {

            } else {
                fetchNearby = false;
                locationList.setVisibility(View.VISIBLE);
                locationAdapter.searchAddress(searchTerm, 3, true);
            }
        }
    };

    @Override
    public void onProcessAddress(RDLocation venue) {
        start = venue;
        RDApplication.currentAddress = venue;
        setStartLocation();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int group, int child, long l) {
        // Hands the group and child positions to the adapter; returning false reports the click as
        // not handled to the ExpandableListView.
        locationAdapter.onChildLocationSelected(group, child);
        return false;
    }

    /**
     * Toggles the stop row based on its current visibility. Hiding it also clears end2 and its
     * text and then reports again, so the listener gets the route without the stop. Showing it
     * numbers the destination pin "1" and reports nothing, since callSetStartEnd now waits for all
     * three slots.
     */
    public void showAdditionalStop() {
        if (viewEnd2.getVisibility() == View.VISIBLE) {
            imvEnd.setBackgroundResource(R.drawable.v5_ic_dropoff_no_padding);
            imvEnd.setText("");
            viewLine2.setVisibility(View.GONE);
            imvEnd2.setVisibility(View.GONE);
            viewEnd2.setVisibility(View.GONE);

            imvAdditionalStop.setImageResource(R.drawable.v5_ic_additional_stop);
            isEnd2Selected = false;
            end2 = null;
            tvEnd2.setText("");
            callSetStartEnd();
        } else {
            imvEnd.setBackgroundResource(R.drawable.v5_ic_pin_additional_stop);
            imvEnd.setText("1");
            viewLine2.setVisibility(View.VISIBLE);
            imvEnd2.setVisibility(View.VISIBLE);
            viewEnd2.setVisibility(View.VISIBLE);
            imvAdditionalStop.setImageResource(R.drawable.v5_ic_additional_stop_clear);
        }
    }

    /**
     * Unlike the toggle, this always shows the row, then moves focus to the stop field and loads
     * the stop suggestions.
     */
    public void showAdditionalStopClick() {
        imvEnd.setBackgroundResource(R.drawable.v5_ic_pin_additional_stop);
        imvEnd.setText("1");
        viewLine2.setVisibility(View.VISIBLE);
        imvEnd2.setVisibility(View.VISIBLE);
        viewEnd2.setVisibility(View.VISIBLE);
        imvAdditionalStop.setImageResource(R.drawable.v5_ic_additional_stop_clear);

        tvEnd2.requestFocus();
        locationAdapter.setEnd2Default();
    }

    /**
     * Clears only the stop value and its text; the row stays as it is and the listener is not
     * told.
     */
    public void clearAdditionalStop() {
        end2 = null;
        tvEnd2.setText("");

    }

    public interface Listener {
        void onStartEndSelected(RDLocation start, RDLocation end, RDLocation end_2);

        void onStartEndSelected(TaxiPickup pickup, TaxiDropoff drop);

        void onStartSelected(RDLocation start);

        void onHideDescription();
    }

    public void hideLocationList() {
        locationList.setVisibility(View.GONE);
    }

    /**
     * Opens the list to pick a point on the map for the given slot and hands the adapter that
     * slot's current value. The focus listener is detached around requestFocus, so onFocusChange
     * neither resets the adapter to defaults nor reverts the field. For pickup and destination,
     * the current value is first saved as the revert target.
     */
    public void fromMapPin(int type) {
        locationList.setVisibility(View.VISIBLE);
        fetchNearby = false;
        switch (type) {
            case LocationAdapter.TYPE.START_FROM_PIN:
                default_start = start;
                tvStart.setOnFocusChangeListener(null);
                tvStart.requestFocus();
                btnClearStart.setVisibility(View.VISIBLE);
                locationAdapter.fromMapPin(type, start);
                tvStart.setOnFocusChangeListener(this);
                break;
            case LocationAdapter.TYPE.END_FROM_PIN:
                default_end = end;
                tvEnd.setOnFocusChangeListener(null);
                tvEnd.requestFocus();
                btnClearEnd.setVisibility(View.VISIBLE);
                locationAdapter.fromMapPin(type, end);
                tvEnd.setOnFocusChangeListener(this);
                break;
            case LocationAdapter.TYPE.END_2_FROM_PIN:
                tvEnd2.setOnFocusChangeListener(null);
                tvEnd2.requestFocus();
                btnEnd2Clear.setVisibility(View.VISIBLE);
                locationAdapter.fromMapPin(type, end2);
                tvEnd2.setOnFocusChangeListener(this);
                break;
        }
    }

    public void clearEndLocation() {
        // Both focus and text listeners are detached while clearing, so no revert, search or flag
        // reset runs, and the listener is not notified.
        tvEnd.setOnFocusChangeListener(null);
        tvEnd.removeTextChangedListener(tvEndTextWatcher);
        end = null;
        tvEnd.setText("");
        tvEnd.addTextChangedListener(tvEndTextWatcher);
        tvEnd.setOnFocusChangeListener(this);

        tvEnd2.setOnFocusChangeListener(null);
        tvEnd2.removeTextChangedListener(tvEnd2TextWatcher);
        end2 = null;
        tvEnd2.setText("");
        tvEnd2.addTextChangedListener(tvEnd2TextWatcher);
        tvEnd2.setOnFocusChangeListener(this);
    }

    public void taxiSelected(boolean isTaxi) {
        this.isTaxiTrip = isTaxi;
    }

    public void hideAdditionalStop(boolean isHide) {
        imvAdditionalStop.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Changes the row's visibility without clearing end2 or updating the pins, unlike
     * showAdditionalStop. Because callSetStartEnd reads this visibility, it decides whether the
     * stop is required for the next report.
     */
    public void hideAdditionalDropoff(boolean isHide) {
        viewEnd2.setVisibility(isHide ? View.GONE : View.VISIBLE);
        viewLine2.setVisibility(isHide ? View.GONE : View.VISIBLE);
        imvEnd2.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills all three slots at once and writes their names with the watchers detached. Each field
     * is marked selected even when its value is null, and the listener is not notified.
     */
    public void setStartEnd(RDLocation start, RDLocation end, RDLocation end2) {
        this.start = start;
        this.end = end;
        this.end2 = end2;
        setStartLocation();
        setEndLocation();
        setEnd2Location();
    }
}
