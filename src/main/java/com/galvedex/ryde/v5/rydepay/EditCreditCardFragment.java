/*
 * Shows one saved payment card and lets the user make it primary or delete it. onCreate reads the
 * card from the arguments under "KEY_CREDIT_CARD", getView inflates and binds the views, and
 * onViewCreated fills them through setData, so that order is needed. Toggling the switch or
 * confirming deletion shows loading and calls WebServiceCalls with this fragment as the callback.
 * A success refreshes the stored payments, posts RefreshPaymentsEvent, hides loading, and then
 * locks the switch or leaves the screen depending on the request type. The error and offline
 * callbacks hide loading before delegating to the base class.
 */
package com.galvedex.ryde.v5.rydepay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class EditCreditCardFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvCardNumber;
    private TextView tvCardExpiry;
    private ImageView imvCardBrand;
    private Switch swIsPrimary;
    /**
     * Null when no arguments were supplied. In that case setData and delete do nothing and the
     * title is empty.
     */
    private PaymentSourceModel creditCard;
    private Button btnDeleteCard;
    private Dialog dialog;

    public EditCreditCardFragment() {
        // Required empty public constructor
    }

    /**
     * The card goes into the arguments Bundle through putSerializable, so it must be Serializable.
     */
    public static EditCreditCardFragment newInstance(PaymentSourceModel creditCard) {
        EditCreditCardFragment fragment = new EditCreditCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_CREDIT_CARD", creditCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_edit_credit_card, container, false);
        init(view);

        return view;
    }

    /**
     * Binds the views that setData fills later and wires the delete button to onClick.
     */
    private void init(View view) {
        tvCardNumber = (TextView) view.findViewById(R.id.txt_card_number);
        tvCardExpiry = (TextView) view.findViewById(R.id.txt_expiry_date);
        imvCardBrand = (ImageView) view.findViewById(R.id.imv_card_brand);
        swIsPrimary = (Switch) view.findViewById(R.id.sw_is_primary);
        btnDeleteCard = (Button) view.findViewById(R.id.btn_delete);

        btnDeleteCard.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            creditCard =
                    (PaymentSourceModel) bundle.getSerializable("KEY_CREDIT_CARD");
        }
    }

    private void setData() {
        if (creditCard != null) {
            tvCardNumber.setText(creditCard.last4);
            int expiryMonth = creditCard.expiryMonth;
            // Pads single-digit months: month 3 and year 27 give "03 / 27". The year is printed as
            // stored.
            if (expiryMonth < 10) {
                tvCardExpiry.setText("0" + expiryMonth + " / " + creditCard.expiryYear);
            } else {
                tvCardExpiry.setText(expiryMonth + " / " + creditCard.expiryYear);
            }

            String brand = creditCard.brand;
            // Brand names are compared ignoring case. Any other brand leaves the image as the
            // layout set it.
            if (brand.equalsIgnoreCase("Visa")) {
                imvCardBrand.setImageResource(R.drawable.v5_ic_visa);
            } else if (brand.equalsIgnoreCase("MasterCard")) {
                imvCardBrand.setImageResource(R.drawable.v5_ic_master_card);
            }

            setNewTitle();

            // The checked state is set before any listener is attached, so filling the view does
            // not send a request.
            swIsPrimary.setChecked(creditCard.isDefault);
            // A default card's switch is made unclickable. Other cards get a listener that
            // requests default status on any change of the checked state.
            if (creditCard.isDefault) {
                swIsPrimary.setClickable(false);
            } else {
                swIsPrimary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mActivity.showLoading();
                        WebServiceCalls.makeDefaultPaymentSource(mActivity, creditCard.source, EditCreditCardFragment.this);
                    }
                });
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The toolbar navigation icon behaves like the back button.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected String getTitle() {
        if (creditCard != null) {
            return creditCard.brand;
        }

        return "";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_delete && creditCard != null) {
            // The dialog is kept in a field so both button listeners can dismiss it.
            dialog = DialogManager.showRDConfirmDialog(
                mActivity,
                getString(R.string.delete_card),
                getString(R.string.delete_card_confirm),
                getString(R.string.yes),
                getString(R.string.no),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        mActivity.showLoading();
                        // Deletion is sent only after the user confirms, and the result arrives in
                        // onWebServiceSuccess or one of the error callbacks.
                        WebServiceCalls.deletePaymentSource(
                            mActivity,
                            creditCard.source,
                            EditCreditCardFragment.this
                        );
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                },
                false
            );
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);

        // Both request types are treated as returning a PaymentSourcesResponseModel. A null result
        // skips the refresh and the event but still hides loading.
        PaymentSourcesResponseModel payments = (PaymentSourcesResponseModel) objectResult;
        if (payments != null) {
            payments.updateAvailablePayments(mActivity);

            EventBus.getDefault().post(new RefreshPaymentsEvent());
        }

        mActivity.hideLoading();

        switch (serviceConfigType) {
            case MAKE_DEFAULT_PAYMENT_SOURCE:
                // Once the card is default, the switch is locked just as setData does for default
                // cards.
                swIsPrimary.setClickable(false);
                break;
            case DELETE_PAYMENT_SOURCE:
                // Leaves the screen once the card is deleted.
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object errorData, boolean isServerError) {
        // Loading is hidden before the base class handles the error, so the spinner never outlives
        // a failed request.
        mActivity.hideLoading();

        super.onWebServiceError(serviceConfigType, errorData, isServerError);
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object errorData) {
        mActivity.hideLoading();

        super.onWebServiceOfflineMode(serviceConfigType, errorData);
    }
}
