/*
 * Shows a merchant's banner, note and item list, lets the user set a quantity per item, and keeps
 * a running count and price total. It works in two modes. newInstance passes a merchant id and the
 * details are fetched from the web service. newInstanceEdit passes a merchant model and marks the
 * screen as an edit, which turns Next into a confirm button. Quantity changes come back from
 * QuantitySelectDialog through onActivityResult and are written into the adapter's list, which is
 * the merchant's own orderItemList. Next then either hands that list to the Listener or opens
 * location search with the merchant.
 */
package com.galvedex.ryde.v5.rydesend;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ItemModel;
import com.galvedex.ryde.data.model.RydeSendMerchantModel;
import com.galvedex.ryde.data.model.RydeSendMerchantResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemListFragment extends BaseFragment implements View.OnClickListener, ItemListAdapter.Listener{

    private ImageView imvBanner;

    private TextView tvName;

    private TextView tvPromotionTitle;

    private RecyclerView recyclerView;

    private ItemListAdapter adapter;

    private TextView tvTotalItems;

    private TextView tvTotalPrice;

    private Button btnNext;

    private TextView tvMerchantNote;

    private TextView tvTotalTitle;

    /**
     * Request code given to QuantitySelectDialog and matched in onActivityResult.
     */
    private final int QUANTITY_SELECT = 100;

    private ImageView imvBack;

    private Location location;

    private String merchantId;

    private RydeSendMerchantModel merchantModel;

    private boolean isEdit;

    private QuantitySelectDialog quantitySelectDialog;

    /**
     * Set through setListener, and read only when Next is pressed in edit mode.
     */
    private Listener listener;


    public ItemListFragment(){

    }

    /**
     * Fetch mode: only the merchant id is known, so onViewCreated loads the merchant from the web
     * service.
     */
    public static ItemListFragment newInstance(Location view, String merchantId){
        ItemListFragment fragment = new ItemListFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("location", view);
        bundle.putString("merchantId", merchantId);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Edit mode: the merchant with its current quantities is passed in, so no request is made.
     */
    public static ItemListFragment newInstanceEdit(Location view, RydeSendMerchantModel merchantModel){
        ItemListFragment fragment = new ItemListFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("location", view);
        bundle.putParcelable("merchant", merchantModel);
        bundle.putBoolean("isEdit", true);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Views are looked up here, before onViewCreated, which needs recyclerView and btnNext.
     */
    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_ryde_send_item_list, container, false);
        initView(view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before setMerchant or setTotal run, because both read its list.
        adapter = new ItemListAdapter(mActivity, this);

        recyclerView.setAdapter(adapter);

        if(getArguments() != null){
            location = getArguments().getParcelable("location");
            merchantId = getArguments().getString("merchantId");
            merchantModel = getArguments().getParcelable("merchant");
            isEdit = getArguments().getBoolean("isEdit");
            // Without a model, the details are requested with this fragment as the callback;
            // onWebServiceSuccess then hides the loading indicator and fills the screen.
            if(merchantModel == null){
                mActivity.showLoading();
                WebServiceCalls.getMerchantDetails(mActivity, merchantId, this);
            } else{
                setMerchant();
            }

            if(isEdit){
                btnNext.setText(R.string.confirm_order);
            }
        }

    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started, paired with unregister in onStop, so
        // events posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                // In edit mode the screen is popped first, and then the listener gets
                // merchantModel.orderItemList, the same list whose quantities onActivityResult
                // updated. Without a listener, the press does nothing.
                if (isEdit) {
                    if (listener != null) {
                        removeItemListFragment();
                        listener.OnConfirmOrder(merchantModel.orderItemList);
                    }

                } else {
                    // Outside edit mode, the merchant, with the quantities chosen here, goes on to
                    // the location search.
                    mActivity.v5openSearchLocationPageRydeSendOrder(location, 2, null, false, merchantModel);
                }
                break;

            case R.id.imv_back:
                mActivity.onBackPressed();

                break;

        }
    }

    /**
     * Delivered on the main thread for each ItemListBackPressEvent while the fragment is
     * registered; it makes the activity's full-screen container visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDriverLocation(ItemListBackPressEvent event) {
        menuDrawerActivity.findViewById(menuDrawerActivity.getContainerFullScreen()).setVisibility(View.VISIBLE);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        imvBanner = view.findViewById(R.id.imv_banner);

        tvName = view.findViewById(R.id.tv_name);

        tvPromotionTitle = view.findViewById(R.id.tv_promotion_title);

        tvTotalItems = view.findViewById(R.id.tv_total_items);

        tvTotalPrice = view.findViewById(R.id.tv_total_price);

        imvBack = view.findViewById(R.id.imv_back);

        imvBack.setOnClickListener(this);

        tvMerchantNote = view.findViewById(R.id.tv_merchant_note);

        tvTotalTitle = view.findViewById(R.id.tv_total_title);
    }

    @Override
    public void onItemClick(ItemModel item) {
        showItemDescriptionDialog(item);
    }

    /**
     * Opens QuantitySelectDialog for the tapped item, with this fragment as target and
     * QUANTITY_SELECT as the request code, so its result arrives in onActivityResult.
     */
    private void showItemDescriptionDialog(ItemModel item) {
        quantitySelectDialog = new QuantitySelectDialog(item);

        quantitySelectDialog.setTargetFragment(this, QUANTITY_SELECT);

        quantitySelectDialog.show(getFragmentManager(), ItemListFragment.class.getName());
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object result) {
        super.onWebServiceSuccess(serviceConfigType, result);
        // Results arriving after the fragment is removed are dropped, so no views are touched. The
        // loading indicator is still hidden.
        if(!isAdded()){
            if(mActivity != null){ mActivity.hideLoading();}
            return;
        }

        mActivity.hideLoading();

        // Only the merchant details call is handled; a null response or null data leaves the
        // screen unfilled.
        switch (serviceConfigType) {
            case GET_MERCHANT_DETAILS:
                RydeSendMerchantResponseModel response = (RydeSendMerchantResponseModel) result;
                if(response != null){
                    merchantModel = response.data;
                    if(merchantModel != null){
                        setMerchant();
                    }
                }
                break;

        }
    }

    /**
     * For QUANTITY_SELECT, the returned item's quantity is copied onto every list entry with the
     * same itemId. For example, returning quantity 3 for an item changes that row's badge to 3 and
     * adds it to the totals. Other request codes and non-OK results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case QUANTITY_SELECT:
                    ItemModel itemModel = data.getParcelableExtra("item");
                    for (int i = 0; i < adapter.listItems.size(); i++) {
                        ItemModel listItem = adapter.listItems.get(i);

                        if (itemModel.itemId == listItem.itemId) {
                            listItem.orderQuantity = itemModel.orderQuantity;
                            adapter.listItems.set(i, listItem);
                        }
                    }

                    adapter.updateListItemsQuantity();
                    setTotal();
                    break;
            }
        }
    }

    /**
     * Must run after both merchantModel and the adapter exist; the adapter then shares
     * merchantModel.orderItemList.
     */
    private void setMerchant() {
        Utils.loadImagGrayBg(merchantModel.banner, imvBanner);
        tvName.setText(merchantModel.merchantName);
        tvPromotionTitle.setText(merchantModel.promotionTitle);
        adapter.setListItems(merchantModel.orderItemList);
        setTotal();

        tvMerchantNote.setText(merchantModel.merchantNote);
    }

    /**
     * Example: quantities 2 and 0 at prices 8.00 and 5.00 give numberItems 2, the plural label and
     * $16.00, with Next enabled. When every quantity is zero, Next is disabled. Exactly one item
     * uses the singular label.
     */
    private void setTotal() {
        double orderPrice = 0;

        int numberItems = 0;

        for(ItemModel object: adapter.listItems){

            numberItems += object.orderQuantity;

            orderPrice += object.orderQuantity * object.itemPrice;

        }

        if (numberItems == 1) {
            tvTotalItems.setText(R.string.item_selected);
        } else {
            tvTotalItems.setText(getString(R.string.items_selected, numberItems));
        }

        btnNext.setEnabled(numberItems > 0);

        tvTotalTitle.setText(R.string.total);

        tvTotalPrice.setText(String.format("$%.2f", orderPrice));
    }

    /**
     * Restores the header's previous logo display when this screen goes back.
     */
    @Override
    public void onBackPress() {
        headerActivity.revertToPreviousLogoDisplay();
    }


    /**
     * Interface between CreateTripRydeSendOrderFragment and ItemListFragment
     * */

    public interface Listener{
        void OnConfirmOrder(ArrayList<ItemModel> itemList);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Pops the top entry from the activity's back stack; it is used just before the confirmed list
     * is handed to the listener.
     */
    private void removeItemListFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();

        fm.popBackStack();
    }
}
