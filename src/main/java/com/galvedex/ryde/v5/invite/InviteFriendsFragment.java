/*
 * Shows the user's referral screen: a four-page looping pager of summary pages, a generated invite
 * link, and buttons to copy or share that link. Building the view requests referral data, and its
 * success reply attaches the pager adapter, whose pages receive that data. Separately,
 * onViewCreated asks the Branch SDK for a short link keyed on the member's phone number. When the
 * link arrives it is shown, prepared for the clipboard and sent to the server, and the server's
 * reply carries a QR code that is forwarded to a first-type page. Share and copy clicks do nothing
 * until the link exists.
 */
package com.galvedex.ryde.v5.invite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.ReferralResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.model.referral.ReferralModel;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

/**
 * Fragment which shows User all of its Referral URL data
 */
public class InviteFriendsFragment extends BaseFragment implements View.OnClickListener {


    private TextView tvInviteUrl, tvCopy;

    private Button btnSendInvites;
    private ViewPager viewPager;
    private InviteFriendsPageAdapter adapter;

    private ImageView imvDotOne, imvDotTwo, imvInviteWa, imvInviteFb, imvInviteShares;


    /**
     * Set from the GET_REFERRAL_DATA reply before the adapter is attached, so pages built by
     * getItem receive it.
     */
    private ReferralResponseModel.ReferralModel data;
    private ClipData myClip;
    private ClipboardManager clipboardManager;
    private ReferralModel.ReferralModel_2 update_referral_data;
    /**
     * The first-type page most recently built by getItem (position 1 or 3); null until one is
     * built, and only this page receives the QR code.
     */
    InviteFriendsFirstFragment firstFragment;

    /**
     * Null until the short-link callback runs; onClick uses it as the gate for every action.
     */
    private String inviteUrl;

    private BranchUniversalObject branchUniversalObject;
    private LinkProperties linkProperties;

    public static InviteFriendsFragment newInstance() {
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.X;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.v5_fragment_invite_friends, container, false);
        initView(rootView);
        return rootView;
    }


    private void initView(final View rootView) {

        tvInviteUrl = rootView.findViewById(R.id.tv_invite_url);

        tvCopy = rootView.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(InviteFriendsFragment.this);

        btnSendInvites = rootView.findViewById(R.id.btn_send_invite);

        viewPager = rootView.findViewById(R.id.vp_invite);
        adapter = new InviteFriendsPageAdapter(getChildFragmentManager());

        // Pages 0 and 2 are the count page and pages 1 and 3 the first-type page, so jumping
        // between twins without animation makes swiping appear endless in both directions.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // change Dots to reflect current page
                if (position == 1) {
                    // Position 1 fills dot one; every other position, including its twin at 3,
                    // fills dot two.
                    imvDotOne.setImageResource(R.drawable.v5_circle_pink_solid);
                    imvDotTwo.setImageResource(R.drawable.v5_circle_hollow_grey);
                } else {
                    imvDotOne.setImageResource(R.drawable.v5_circle_hollow_grey);
                    imvDotTwo.setImageResource(R.drawable.v5_circle_pink_solid);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int pageCount = adapter.getCount();


                // Once scrolling settles, landing on the last page (3) jumps to its twin 1, and
                // landing on 0 jumps to its twin 2; false turns off the animation so the swap is
                // not seen. Page 1 cannot match the second check, so the two checks never chain.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (viewPager.getCurrentItem() == pageCount - 1) {
                        viewPager.setCurrentItem(1, false);
                    }

                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(2, false);
                    }
                }
            }
        });

        btnSendInvites.setOnClickListener(this);

        imvDotOne = rootView.findViewById(R.id.imv_dot_one);
        imvDotTwo = rootView.findViewById(R.id.imv_dot_two);

        imvInviteWa = rootView.findViewById(R.id.imv_invite_wa);
        imvInviteFb = rootView.findViewById(R.id.imv_invite_fb);
        imvInviteShares = rootView.findViewById(R.id.imv_invite_shares);
        imvInviteWa.setOnClickListener(this);
        imvInviteFb.setOnClickListener(this);
        imvInviteShares.setOnClickListener(this);

        // The reply comes back through onWebServiceSuccess as GET_REFERRAL_DATA, and that reply is
        // what attaches the pager adapter.
        WebServiceCalls.requestReferralData(mActivity, InviteFriendsFragment.this);


    }

    @Override
    public void onViewCreated(@NonNull View arg0, Bundle arg1) {
        super.onViewCreated(arg0, arg1);

        // Country code followed by mobile number, e.g. "65" and "91234567" give "6591234567", so
        // each member's link content has its own identifier.
        String canonicalIdentifier = UserManager.getInstance().getMemberInfo().countryCode + UserManager.getInstance().getMemberInfo().mobileNumber;
        String title = "TAXIGO - Ride Hailing";
        String contentDescription = "Book your next ride with us!";
        String contentImageUrl = "https://cdn.branch.io/branch-assets/1492660960701-og_image.png";


        // Describes the shared content (title, description, preview image) and marks it as
        // publicly indexable; the short link generated below points at this content.
        branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(canonicalIdentifier)
                .setTitle(title)
                .setContentDescription(contentDescription)
                .setContentImageUrl(contentImageUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);


         // Channel and feature are tags stored with the created link to record where it was made.
         linkProperties = new LinkProperties()
                .setChannel("inapp")
                .setFeature("sharing");

        branchUniversalObject.generateShortUrl(mActivity, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // A failed short link still arrives with the SDK's long link; only no link at all
                // is dropped.
                if (url == null) {
                    return;
                }
                // Storing the link here enables onClick, and building the clip now lets the copy
                // action simply set it.
                inviteUrl = url;
                tvInviteUrl.setText(inviteUrl);

                myClip = ClipData.newPlainText("text", inviteUrl);

                /* update the referral link as well*/
                updateReferralLink(inviteUrl);
            }
        });

        // Used only by the copy action, which also needs the myClip that the link callback sets.
        clipboardManager = (ClipboardManager) mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);

    }

    @Override
    protected String getTitle() {
        return getString(R.string.invite_friends);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The navigation icon, shown as X by getLeftMenuState, acts as back.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Nothing is shared or copied until the short link has been generated.
        if (inviteUrl == null) {
            return;
        }
        switch (v.getId()) {

            // The button and the share icon do the same thing: they log a send_invite event, then
            // open the general system chooser with the invite message and link.
            case R.id.btn_send_invite:
            case R.id.imv_invite_shares:
         /* Log Firebase Event*/
                RDApplication.firebaseLogEvents("send_invite");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, have you tried TAXIGO? I have enjoyed using it! You should check it out too! " + inviteUrl);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
                break;

            case R.id.imv_invite_fb:
                Intent inviteFbIntent = new Intent(Intent.ACTION_SEND);
                inviteFbIntent.setType("text/plain");
                inviteFbIntent.putExtra(Intent.EXTRA_TEXT, "Hey, have you tried TAXIGO? I have enjoyed using it! You should check it out too! " + inviteUrl);
                // Restricting the intent to one app package limits the chooser to that app.
                inviteFbIntent.setPackage("com.facebook.katana");
                startActivity(Intent.createChooser(inviteFbIntent, "Facebook Share"));

                break;

            case R.id.imv_invite_wa:

                Intent inviteWaIntent = new Intent(Intent.ACTION_SEND);
                inviteWaIntent.setType("text/plain");
                inviteWaIntent.putExtra(Intent.EXTRA_TEXT, "Hey, have you tried TAXIGO? I have enjoyed using it! You should check it out too! " + inviteUrl);
                // As in the case above, the package limits the chooser to a single app.
                inviteWaIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(inviteWaIntent, "Whatsapp Share"));
                break;

            case R.id.tv_copy:
                // myClip is set in the same callback as inviteUrl, so past the gate it is normally
                // present.
                if (myClip != null) {
                    clipboardManager.setPrimaryClip(myClip);
                    Toast.makeText(mActivity, mActivity.getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object object) {
        super.onWebServiceSuccess(serviceConfigType, object);
        // Replies can arrive after the fragment is detached; checking isAdded skips touching views
        // and resources in that case.
        if (isAdded()) {
            switch (serviceConfigType) {

                case GET_REFERRAL_DATA: {
                    ReferralResponseModel model = (ReferralResponseModel) object;
                    if (model != null) {
                        data = model.data;
                        // Attaching the adapter only now means every page is built with data
                        // already set. Starting at 1 shows the first-type page with its count twin
                        // at 0 on the left, so the loop works in both directions.
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(1);
                    }

                }
                break;


                case UPDATE_REFERRAL_LINK:
                    ReferralModel referralModel = (ReferralModel) object;
                    if (referralModel != null) {

                        // A reply with status false goes to the error handler with its error; a
                        // null reply is ignored.
                        if (referralModel.status) {
                            update_referral_data = referralModel.getData();

                            if (firstFragment != null) {
                                // If no first-type page has been built yet, the QR code is not
                                // forwarded at this point.
                                firstFragment.setQrCodeData(update_referral_data.getQrcode());
                            }

                        } else {
                            this.onWebServiceError(referralModel.error);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the new short link to the server; the reply returns as UPDATE_REFERRAL_LINK with the
     * QR code.
     */
    private void updateReferralLink(String referralLink) {
        WebServiceCalls.updateReferralLink(mActivity, referralLink, InviteFriendsFragment.this);
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose page the child fragment manager
     * does not already hold.
     */
    private class InviteFriendsPageAdapter extends FragmentPagerAdapter {

        public InviteFriendsPageAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {


            // Odd positions build the first-type page and even positions the count page, and each
            // new page gets data. Positions above 3 would return null, but getCount keeps
            // positions within 0 to 3.
            switch (position) {

                case 1:
                    firstFragment = InviteFriendsFirstFragment.newInstance();
                    firstFragment.setData(data);
                    return firstFragment;

                case 3:
                    firstFragment = InviteFriendsFirstFragment.newInstance();
                    firstFragment.setData(data);
                    return firstFragment;

                case 0:
                case 2:
                    InviteFriendsSecondFragment secondFragment = InviteFriendsSecondFragment.newInstance();
                    secondFragment.setData(data);
                    return secondFragment;

                default:
                    return null;
            }


        }

        @Override
        public int getCount() {
            // Two page types doubled into four, so the wrap-around in onPageScrollStateChanged has
            // a twin to jump to on each side.
            return 4;
        }
    }
}
