/*
 * Screen for choosing which kind of payment method to add. It hosts PaymentTypeAdapter and acts as
 * its listener. Arguments decide whether the credits option is offered and whether the screen
 * shows its own toolbar and opens follow-up screens full screen. init runs from getView: it reads
 * those arguments, sets up the toolbar and back action, then attaches the adapter. The selection
 * callbacks push the card or credits fragment using the same presentation mode as this screen.
 */
package com.galvedex.ryde.v5.rydepay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;

public class PaymentTypeFragment extends BaseFragment implements PaymentTypeAdapter.PaymentTypeListener {

    /**
     * Sets no arguments, so showRydePay keeps its field default of true and the screen is not full
     * screen.
     */
    public static PaymentTypeFragment newInstance() {
        return new PaymentTypeFragment();
    }

    /**
     * Stores only showRydePay, so full_screen reads as false and the screen sits under the action
     * bar.
     */
    public static PaymentTypeFragment newInstance(boolean showRydePay) {
        PaymentTypeFragment fragment = new PaymentTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showRydePay", showRydePay);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also sets full_screen, which shows the built-in toolbar and makes the follow-up screens open
     * full screen.
     */
    public static PaymentTypeFragment newInstanceFullscreen(boolean showRydePay) {
        PaymentTypeFragment fragment = new PaymentTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showRydePay", showRydePay);
        bundle.putBoolean("full_screen", true);
        fragment.setArguments(bundle);
        return fragment;
    }


    private ImageView imvBack;
    private TextView tbTitle;
    private LinearLayout lyToolbar;
    private RecyclerView recyclerPayment;

    /**
     * Default used only when no arguments exist. Once a bundle is present, a missing key reads as
     * false instead.
     */
    private boolean showRydePay = true;
    private boolean isFullScreen = false;

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_payment_type, container, false);
        init(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(View view) {
        imvBack = (ImageView) view.findViewById(R.id.imv_back);
        tbTitle = (TextView) view.findViewById(R.id.toolbar_title);
        lyToolbar = (LinearLayout) view.findViewById(R.id.layout_toolbar);
        // Hidden by default; it is shown again only in full-screen mode further down.
        lyToolbar.setVisibility(View.GONE);

        recyclerPayment = (RecyclerView) view.findViewById(R.id.recycler_payment);
        recyclerPayment.setLayoutManager(new LinearLayoutManager(mActivity));

        // Must be read before the adapter is built, because the adapter's content depends on
        // showRydePay.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showRydePay = bundle.getBoolean("showRydePay", false);
            isFullScreen = bundle.getBoolean("full_screen", false);
        }

        // In full-screen mode the fragment supplies its own back button and title. Otherwise the
        // host's action bar, configured through getTitle and getLeftMenuState, is relied on.
        if(isFullScreen){
            imvBack.setOnClickListener(v -> {
                mActivity.onBackPressed();
            });
            tbTitle.setText(getString(R.string.add_payment_method));
            lyToolbar.setVisibility(View.VISIBLE);
        } else{
            lyToolbar.setVisibility(View.GONE);
        }

        // Built last, after the flags are final. This fragment receives the adapter's callbacks.
        recyclerPayment.setAdapter(new PaymentTypeAdapter(mActivity, this, showRydePay));
    }

    @Override
    protected String getTitle() {
        // Title for the host action bar. In full-screen mode the same text is set on the
        // fragment's own toolbar.
        return getString(R.string.add_payment_method);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The navigation icon goes back through the activity, matching the BACK state returned by
        // getLeftMenuState.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }


    @Override
    public void onSelectCreditCard() {
        // Opens the card form in the same presentation mode as this screen. The true argument is
        // passed to the activity's add call in both branches.
        if(isFullScreen){
            mActivity.addFragmentFullScreen(AddCreditCardFragment.newInstanceFullscreen(), true);
        }else{
            mActivity.addFragmentUnderActionbar(AddCreditCardFragment.newInstance(), true);
        }
    }

    @Override
    public void onSelectedRydeCredits() {
        // Mirrors onSelectCreditCard, but for the Ryde credits screen.
        if(isFullScreen){
            mActivity.addFragmentFullScreen(RydeCreditsFragment.newInstanceFullscreen(), true);
        }else{
            mActivity.addFragmentUnderActionbar(RydeCreditsFragment.newInstance(), true);
        }
    }
}
