/*
 * Sets up a delivery order that starts at a merchant. The trip start and the sender come from the
 * merchant's stored address, and the cart is the merchant's item list. setOrderDetails recomputes
 * the order totals whenever the inherited price changes, or when the user confirms an edited cart
 * in ItemListFragment, which this fragment opens full screen and listens to through
 * OnConfirmOrder. When the request is built, the current list and order total are copied into the
 * inherited request model. Any ItemListFragment still registered is removed before a new one
 * opens, on back press, and after the request is built.
 */
package com.galvedex.ryde.v5.rydesend;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ItemModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.RydeSendMerchantAddress;
import com.galvedex.ryde.data.model.RydeSendMerchantModel;
import com.galvedex.ryde.data.model.RydeSendUserData;

import java.util.ArrayList;

public class CreateTripRydeSendOrderFragment extends CreateTripRydeSendFragment implements ItemListFragment.Listener {

    /*
     * Components
     * */
    private TextView tvTotalItems;

    private TextView tvTotalPrice;

    private LinearLayout lyOrder;

    private TextView tvTotalTripBreak;

    private TextView tvTotalTripFare;

    /*
     * Parameters
     * */

    private RydeSendMerchantModel merchant;

    /**
     * Cart that is shown and sent with the request; it starts as the merchant's own orderItemList
     * and is replaced by the list passed to OnConfirmOrder. setOrderDetails iterates it, so it
     * must be non-null before any price is set.
     */
    private ArrayList<ItemModel> itemList;

    /**
     * Sum of quantity times unit price over itemList, as last computed by setOrderDetails;
     * createRydeSendRequest sends this value.
     */
    private double totalOrderPrice;


    /**
     * The keys stored here are read back by initializeMerchantOrder ("merchant") and by the
     * inherited code; the end point is stored as Serializable while the other values are
     * Parcelable.
     */
    public static CreateTripRydeSendOrderFragment newInstance(Location view, RydeSendMerchantModel merchant, RDLocation end, RydeSendUserData receiver) {
        CreateTripRydeSendOrderFragment fragment = new CreateTripRydeSendOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", view);
        bundle.putParcelable("merchant", merchant);
        bundle.putSerializable("end", end);
        bundle.putParcelable("receiver", receiver);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The start is fixed to the merchant's address in initializeMerchantOrder, so the start
        // row, its related views and the distance are hidden, and the order summary and fare
        // breakdown are shown instead.
        view.findViewById(R.id.start_location).setVisibility(View.GONE);

        view.findViewById(R.id.start).setVisibility(View.GONE);

        view.findViewById(R.id.circles).setVisibility(View.GONE);

        tvTripDistance.setVisibility(View.GONE);

        tvItemType.setVisibility(View.GONE);

        tvTotalItems = view.findViewById(R.id.tv_total_items);

        tvTotalPrice = view.findViewById(R.id.tv_total_price);

        lyOrder = view.findViewById(R.id.ly_order);

        lyOrder.setVisibility(View.VISIBLE);

        // Tapping the order summary reopens the item list for editing; see onClick.
        lyOrder.setOnClickListener(this);

        view.findViewById(R.id.ly_fare_breakdown).setVisibility(View.VISIBLE);

        tvTotalTripBreak = view.findViewById(R.id.tv_total_trip_breakdown);

        tvTotalTripFare = view.findViewById(R.id.tv_total_trip_fare);

        tvNoteTitle.setText(R.string.note_courier_title);
    }

    @Override
    protected void initializeMerchantOrder() {
        super.initializeMerchantOrder();

        // Fresh objects are created even when there is no merchant or address, so the inherited
        // code gets empty start and sender values rather than null.
        startLocation = new RDLocation();

        sender = new RydeSendUserData();

        if (getArguments() != null) {
            merchant = getArguments().getParcelable("merchant");
            if (merchant != null) {
                if (merchant.merchantAddress != null) {
                    startLocation.latitude = merchant.merchantAddress.latitude;
                    startLocation.longitude = merchant.merchantAddress.longitude;
                    startLocation.country = merchant.merchantAddress.country;
                    startLocation.address = merchant.merchantAddress.address;
                    // The address text also serves as the display name of the start location.
                    startLocation.name = merchant.merchantAddress.address;

                    sender.name = merchant.merchantAddress.senderName;
                    sender.mobileCountryCode = merchant.merchantAddress.senderMobileCountryCode;
                    sender.mobileNumber = merchant.merchantAddress.senderMobileNumber;
                    sender.floor = merchant.merchantAddress.senderFloor;
                    sender.unit = merchant.merchantAddress.senderUnit;
                }

                // This is the same list reference the merchant holds, so the merchant later passed
                // to the edit screen and this cart start with identical items.
                itemList = merchant.orderItemList;

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imvBigItem.setImageResource(R.drawable.v5_ic_bouquet);

    }

    /**
     * Example: two items at 5.50 and one at 3.00 give numberItems 3 and an order total of 14.00;
     * with an inherited price of 4.50 the trip total shows $18.50. Exactly one item selects the
     * singular string, while zero or more than one use the plural with the count.
     */
    private void setOrderDetails() {
        totalOrderPrice = 0;

        int numberItems = 0;

        for (ItemModel object : itemList) {

            numberItems += object.orderQuantity;

            totalOrderPrice += object.orderQuantity * object.itemPrice;

        }

        if (numberItems == 1) {
            tvTotalItems.setText(R.string.item_in_cart);
        } else {
            tvTotalItems.setText(getString(R.string.items_in_cart, numberItems));
        }

        tvTotalPrice.setText(String.format("$%.2f", totalOrderPrice));

        tvTotalTripBreak.setText(getString(R.string.total_amount, totalOrderPrice, price));

        tvTotalTripFare.setText(String.format("$%.2f", totalOrderPrice + price));

    }

    /**
     * The base class sets price first, and then the totals are redrawn so the breakdown uses the
     * new price.
     */
    @Override
    protected void setPrice() {
        super.setPrice();

        setOrderDetails();
    }

    /**
     * Same as setPrice(), for a price that arrives in a result Intent.
     */
    @Override
    protected void setPrice(Intent data) {
        super.setPrice(data);

        setOrderDetails();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Any earlier ItemListFragment is dropped first so only one edit screen is open. The new
        // one gets this fragment as its listener, so confirming calls OnConfirmOrder.
        if (v.getId() == R.id.ly_order) {
            removeItemListFragment();

            ItemListFragment fragment = ItemListFragment.newInstanceEdit(location, merchant);
            fragment.setListener(this);
            mActivity.addFragmentFullScreen(fragment, true);
        }
    }

    @Override
    public void onBackPress() {
        removeItemListFragment();
        mActivity.openHome();
    }

    /**
     * Removes whatever fragment is registered under the ItemListFragment class name tag, if there
     * is one. executePendingTransactions runs the removal at once, so the next add or navigation
     * happens after it.
     */
    private void removeItemListFragment() {
        /**
         * Remove frag tag
         * */
        FragmentManager fm = mActivity.getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag(ItemListFragment.class.getName());

        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment).commit();
        }

        fm.executePendingTransactions();
    }

    /**
     * Takes the confirmed list from the edit screen and redraws the item count and totals with the
     * current price.
     */
    @Override
    public void OnConfirmOrder(ArrayList<ItemModel> itemList) {
        this.itemList = itemList;
        setOrderDetails();
    }

    @Override
    public void createRydeSendRequest() {
        // The base request is prepared first, and then the cart and its total are attached, so
        // they reflect the last setOrderDetails run.
        super.createRydeSendRequest();

        createTripRydeSendModel.itemList = itemList;
        createTripRydeSendModel.totalOrderPrice = totalOrderPrice;

        removeItemListFragment();

    }
}
