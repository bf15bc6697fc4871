/*
 * Lets the driver edit a status text of at most 50 characters, with a live character count and a
 * list of preset templates from the stored configs. Tapping a template copies it into the editor
 * and highlights it. Apply sends the text through the availability service, saves it in the stored
 * member info and posts a StatusMessage on the EventBus. The service callbacks hide the loading
 * indicator, and only a success navigates back.
 */
package com.galvedex.ryde.v5.status;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.settings.SettingsFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SetStatusFragment extends BaseFragment implements RDBaseService.IBaseService {

    private EditText edtStatus;
    private TextView tvCharCount;
    private RecyclerView rvStatusTemplate;
    private Button btnApply;
    private StatusTemplateAdapter adapter;
    /**
     * Member info read once in initView; its status fills the editor.
     */
    private MemberInfo user;

    public static SetStatusFragment newInstance() {
        return new SetStatusFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.set_status_title);
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v5_fragment_set_status, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and that is where the back navigation
        // click is attached.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);


    }

    /**
     * The text watcher is added before the setText call further down, so the counter already shows
     * the length of the loaded status.
     */
    private void initView(View view) {
        edtStatus = (EditText) view.findViewById(R.id.edtStatus);
        tvCharCount = (TextView) view.findViewById(R.id.tvCharCount);
        rvStatusTemplate = (RecyclerView) view.findViewById(R.id.rvStatusTemplate);
        btnApply = (Button) view.findViewById(R.id.btnApply);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvStatusTemplate.setLayoutManager(layoutManager);
        user = UserManager.getInstance().getMemberInfo();
        InputFilter[] filters = new InputFilter[1];
        // Text longer than 50 characters is cut off, including text set in code such as a longer
        // stored status or template.
        filters[0] = new InputFilter.LengthFilter(50);
        edtStatus.setFilters(filters);
        edtStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count of UTF-16 chars: "On my way" displays 9.
                tvCharCount.setText(String.format("%s", s.toString().length()));
            }
        });

        edtStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Puts the cursor at the end of the text whenever the field gains focus.
                if (hasFocus)
                    edtStatus.setSelection(edtStatus.getText().length());
            }
        });
        edtStatus.setText(user.getDriverStatus());
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status = edtStatus.getText().toString();
                // An empty field does nothing; text of only spaces is not empty and is still sent.
                if (TextUtils.isEmpty(status)) {
                    return;
                }
                // Hidden again in whichever of the three service callbacks runs.
                mActivity.showLoading();
                // The fragment is passed as listener, so the service result arrives in the
                // onWebService methods below.
                RDBaseService.AvailabilityService availabilityService =
                        (RDBaseService.AvailabilityService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AVAILABILITY,
                                SetStatusFragment.this);
                availabilityService.setInfo(status);
                availabilityService.connect(mActivity, null);
                // These steps run right after the request starts rather than in
                // onWebServiceSuccess, so the saved status and the posted message change even when
                // the service later reports an error.
                MemberInfo currentUser = UserManager.getInstance().getMemberInfo();
                currentUser.setDriverStatus(status);
                UserManager.getInstance().saveMemberInfo(currentUser);
                SettingsFragment.StatusMessage statusMessage = new SettingsFragment.StatusMessage(status);
                EventBus.getDefault().post(statusMessage);
            }
        });
        // Templates appear only when configs, their result and a non-empty template list all
        // exist; otherwise no adapter is set and the list stays empty.
        RydeSettingInfo info = PreferenceUtils.getAllConfigs(mActivity);
        if (info != null) {
            if (info.result != null) {
                if (info.result.availabilityTemplates != null && info.result.availabilityTemplates.size() > 0) {
                    ArrayList<String> templates = new ArrayList<>();
                    for (RydeSettingInfo.RydeSettingData.TemplateMessage templateMessage : info.result.availabilityTemplates) {
                        templates.add(templateMessage.message);
                    }
                    adapter = new StatusTemplateAdapter(mActivity, templates);
                    rvStatusTemplate.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {
        mActivity.hideLoading();
        // Leaves the screen only after the service confirms the update.
        menuDrawerActivity.onBackPressed();
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceType, Object error, boolean causedBySystem) {
        // Stays on the screen so the driver can try again.
        mActivity.hideLoading();
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object errorMessage) {
        mActivity.hideLoading();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Points the toolbar navigation click to the same back action as the system back button.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    /**
     * Shows the template strings and highlights the one last tapped; selectedIndex of -1 means
     * none is highlighted.
     */
    public class StatusTemplateAdapter extends RecyclerView.Adapter<StatusTemplateAdapter.StatusTemplateViewHolder> {
        private ArrayList<String> templates;
        private int selectedIndex = -1;
        private Context context;

        StatusTemplateAdapter(Context context, ArrayList<String> templates) {
            this.context = context;
            this.templates = templates;
        }

        @Override
        public StatusTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.v5_item_status_template, parent, false);
            return new StatusTemplateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final StatusTemplateViewHolder holder, int position) {
            final String status = templates.get(position);
            // Colour is set on every bind because recycled rows keep the colour of the row they
            // showed before.
            if (position == selectedIndex) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.v5_pink));
            } else {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.v5_common_text_color));
            }
            holder.tvStatus.setText(status);
            holder.tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, since the bound position can be stale once
                    // items move.
                    selectedIndex = holder.getAdapterPosition();
                    // Goes through the length filter and the text watcher, so the counter updates
                    // to the template's length.
                    edtStatus.setText(status);
                    edtStatus.setSelection(edtStatus.getText().length());
                    edtStatus.requestFocus();
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Opens the keyboard on the editor so the chosen template can be edited at
                    // once.
                    inputMethodManager.showSoftInput(edtStatus, InputMethodManager.SHOW_IMPLICIT);
                    // Rebinds every row so the row highlighted before returns to the normal
                    // colour.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return templates.size();
        }

        class StatusTemplateViewHolder extends RecyclerView.ViewHolder {
            TextView tvStatus;

            StatusTemplateViewHolder(View itemView) {
                super(itemView);
                tvStatus = (TextView) itemView.findViewById(R.id.tvStatusTemplate);
            }
        }
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        // Shows a back icon in place of the menu icon on this screen.
        return LeftIconHandler.STATE.BACK;
    }
}
