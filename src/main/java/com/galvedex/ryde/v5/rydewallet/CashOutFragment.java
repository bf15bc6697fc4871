/*
 * Shows the balance and bank details from a BankAccountModel passed in the arguments, and sends a
 * cash-out request once the user confirms it in a dialog. onViewCreated reads the account and
 * setData renders it. setData enables the submit button only when the amount is at least the
 * threshold. Confirming shows a loading indicator and sends CASH_OUT. onWebServiceSuccess hides
 * the indicator. It then either posts the returned account on the default EventBus and goes back,
 * or shows the server's error in an alert.
 */
package com.galvedex.ryde.v5.rydewallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BankAccountModel;
import com.galvedex.ryde.data.model.BankAccountResponseModel;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDConfirmDialog;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

public class CashOutFragment extends BaseFragment implements View.OnClickListener {
  /**
   * The account on screen; a successful CASH_OUT reply replaces it before it is posted.
   */
  private BankAccountModel bankAccount;
  private TextView tvTransferAmountTitle, tvTransferAmount, tvTransferMsg, tvBank, tvName,
      tvAccountNumber;
  private Button btnSave;

  public CashOutFragment() {

  }

  /**
   * The "account" key must match the key read back in onViewCreated.
   */
  public static CashOutFragment newInstance(BankAccountModel account) {
    CashOutFragment fragment = new CashOutFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("account", account);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected View getView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.v5_fragment_cash_out, container, false);
    init(view);
    return view;
  }

  private void init(View view) {
    tvTransferAmountTitle = (TextView) view.findViewById(R.id.txt_transfer_amount_title);
    tvTransferAmount = (TextView) view.findViewById(R.id.txt_transfer_amount);
    tvTransferMsg = (TextView) view.findViewById(R.id.txt_transfer_msg);
    tvBank = (TextView) view.findViewById(R.id.txt_bank_name);
    tvName = (TextView) view.findViewById(R.id.txt_bank_person_name);
    tvAccountNumber = (TextView) view.findViewById(R.id.txt_account_number);
    btnSave = (Button) view.findViewById(R.id.btn_submit);
    btnSave.setOnClickListener(this);
  }

  @Override protected String getTitle() {
    return getString(R.string.cash_out);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        menuDrawerActivity.onBackPressed();
      }
    });
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments bankAccount stays null, and setData leaves every view at its layout
    // defaults.
    if (bundle != null) {
      bankAccount = bundle.getParcelable("account");
    }
    setData();
  }

  private void setData() {
    if (bankAccount != null) {
      tvTransferAmountTitle.setText(getString(R.string.balance_title, bankAccount.currency));
      // Uses two decimals, so 12.5 shows as "12.50"; with no locale given, the device's default
      // locale picks the decimal separator.
      tvTransferAmount.setText(String.format("%.2f", bankAccount.amount));
      tvBank.setText(bankAccount.bankName);
      tvName.setText(bankAccount.name);
      tvAccountNumber.setText(bankAccount.accountNumber);
      // Below the threshold the amount is greyed out, the message gives the minimum in pink, and
      // submit is disabled. For example, amount 8.0 with threshold 10.0 disables it. An amount
      // equal to the threshold enables it.
      if (bankAccount.amount < bankAccount.threshold) {
        tvTransferAmount.setTextColor(getResources().getColor(R.color.v5_common_text_light_color));
        tvTransferMsg.setText(
            getString(R.string.cash_out_less_than_minimum, bankAccount.currency, bankAccount.threshold));
        tvTransferMsg.setTextColor(getResources().getColor(R.color.v5_pink));
        btnSave.setEnabled(false);
      } else {
        tvTransferMsg.setText(getString(R.string.amount_transferred_days));
        tvTransferMsg.setTextColor(getResources().getColor(R.color.v5_common_text_color));
        btnSave.setEnabled(true);
      }
    }
  }

  @Override protected LeftIconHandler.STATE getLeftMenuState() {
    return LeftIconHandler.STATE.BACK;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // Nothing is sent on the first tap; the request goes out only from the dialog's confirm
      // button.
      case R.id.btn_submit:
        final RDConfirmDialog dialog = new RDConfirmDialog(mActivity);
        dialog.showDialog(getString(R.string.cash_out), getString(R.string.cash_out_confirmation),
            getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
              @Override public void onClick(View v) {
                dialog.dismiss();
                // Loading is shown before the call so that onWebServiceSuccess can hide it when
                // the reply arrives.
                mActivity.showLoading();
                WebServiceCalls.cashOut(mActivity, CashOutFragment.this);
              }
            }, new View.OnClickListener() {
              @Override public void onClick(View v) {
                dialog.dismiss();
              }
            });
        break;
    }
  }

  @Override public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType,
      Object objectResult) {
    super.onWebServiceSuccess(serviceConfigType, objectResult);
    // Loading is hidden for every reply type, before the type is checked.
    mActivity.hideLoading();
    switch (serviceConfigType) {
      case CASH_OUT:
        BankAccountResponseModel model = (BankAccountResponseModel) objectResult;
        if (model != null) {
          // A returned account counts as success and wins over any error in the same reply.
          if (model.bankAccount != null) {
            bankAccount = model.bankAccount;
            EventBus.getDefault().post(bankAccount);
            mActivity.onBackPressed();
          } else if (model.error != null) {
            // If the server's title is null or empty, the generic error title is used; the message
            // is shown as received.
            if (!TextUtils.isEmpty(model.error.title)){
              DialogManager.showDialogAlertWithTitle(mActivity, model.error.title, model.error.message, null,
                      false);
            }else{
              DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.error_title), model.error.message, null,
                      false);
            }

          }
        }
        break;
    }
  }
}
