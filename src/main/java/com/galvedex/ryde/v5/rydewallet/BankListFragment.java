/*
 * Shows a list of banks fetched from a web service, posts the bank the user taps on the default
 * EventBus and then goes back. The RecyclerView and adapter are set up in init, the request is
 * sent from onViewCreated, and onWebServiceSuccess passes the GET_BANK_LIST reply to the adapter.
 */
package com.galvedex.ryde.v5.rydewallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BankListResponseModel;
import com.galvedex.ryde.data.model.BankModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BankListFragment extends BaseFragment implements BankListAdapter.BankListListener {

  private  BankListAdapter adapter;
  /**
   * Holds the list from the last successful reply and stays null until the first one arrives.
   */
  private ArrayList<BankModel> bankList;
  private RecyclerView recyclerBankList;

  public BankListFragment() {
    // Required empty public constructor
  }

  public static BankListFragment newInstance() {
    return new BankListFragment();
  }

  @Override protected View getView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.v5_fragment_bank_list, container, false);
    init(view);
    return view;
  }

  /**
   * Uses a vertical LinearLayoutManager and an adapter that calls onBankClickListener on this
   * fragment; the adapter has no data until setBankList is called.
   */
  private void init(View view) {
    recyclerBankList = (RecyclerView) view.findViewById(R.id.recycler_bank_list);
    recyclerBankList.setLayoutManager(new LinearLayoutManager(mActivity));
    adapter = new BankListAdapter(mActivity,this);
    recyclerBankList.setAdapter(adapter);
  }
  /**
   * Makes the toolbar navigation button do a back press, to match the BACK icon returned by
   * getLeftMenuState.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        menuDrawerActivity.onBackPressed();
      }
    });
  }

  @Override protected LeftIconHandler.STATE getLeftMenuState() {
    return LeftIconHandler.STATE.BACK;
  }


  @Override protected String getTitle() {
    return getString(R.string.choose_bank);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This fragment is the callback, so the reply comes back through onWebServiceSuccess below.
    WebServiceCalls.getBankList(mActivity, this);
  }

  @Override public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType,
      Object objectResult) {
    super.onWebServiceSuccess(serviceConfigType, objectResult);
    // Only GET_BANK_LIST replies are handled here; other types go only to the base class.
    switch (serviceConfigType){
      case GET_BANK_LIST:
        BankListResponseModel model = (BankListResponseModel) objectResult;
        // A null reply leaves the adapter unchanged.
        if (model!=null){
          bankList = model.bankList;
          adapter.setBankList(bankList);
        }
        break;
    }
  }

  @Override public void onBankClickListener(BankModel bankModel) {
    // The selected bank is posted before the back press, so a subscriber on the previous screen
    // receives it as this fragment closes.
    EventBus.getDefault().post(bankModel);
    mActivity.onBackPressed();
  }
}
