/*
 * Lists Facebook mutual friends for a member passed in through newInstance. The view is built
 * first, with a vertical RecyclerView backed by FacebookMutualFriendsAdapter. onViewCreated then
 * reads the member argument, the current Facebook access token and the signed-in user. Each
 * successful FACEBOOK_MUTUAL_FRIENDS result hides both loading indicators, appends the returned
 * friends to the adapter and records in loading whether that batch held any friends.
 */
package com.galvedex.ryde.v5.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MutualFriendsResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;

import io.branch.referral.Branch;

public class FacebookMutualFriendsFragment extends BaseFragment {

    private RecyclerView rcMutualFriends;
    private LinearLayoutManager linearLayoutManager;
    private CircularProgressView progressBottom;
    private FacebookMutualFriendsAdapter adapter;
    /**
     * Starts true. After each successful FACEBOOK_MUTUAL_FRIENDS result it stays true only if that
     * result contained at least one friend; an empty list sets it to false.
     */
    private boolean loading = true;
    private int pastVisibleItems, visibleItemCount, totalItemCount;
    private MemberInfo memberInfo;
    private MemberInfo currentUSer;
    private MutualFriendsResponseModel mutualFriendsResponseModel;
    private AccessToken accessToken;
    private Branch branch;

    /**
     * Stores the member under the "member_info" key, and onViewCreated reads it back from the same
     * key, so the two strings must match.
     */
    public static FacebookMutualFriendsFragment newInstance(MemberInfo memberInfo) {
        FacebookMutualFriendsFragment fragment = new FacebookMutualFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("member_info", memberInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_facebook_mutual_friends, container, false);
        initView(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.connections);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only a BaseActivityWithHeader host has its toolbar forced visible; other hosts are left
        // as they are.
        if (mActivity instanceof BaseActivityWithHeader){
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        }
        // A tap on header navigation calls the activity's onBackPressed, so it behaves like the
        // system back key.
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerActivity.onBackPressed();
            }
        });
    }

    /**
     * Called from getView before the view is returned, so the adapter and the bottom progress view
     * are set up before onViewCreated runs.
     */
    private void initView(View view) {
        progressBottom = view.findViewById(R.id.progress_loading_bottom);
        rcMutualFriends = view.findViewById(R.id.list_mutual_friends);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        rcMutualFriends.setLayoutManager(linearLayoutManager);
        adapter = new FacebookMutualFriendsAdapter(mActivity);
        rcMutualFriends.setAdapter(adapter);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accessToken = AccessToken.getCurrentAccessToken();
        Bundle memberBundle = getArguments();
        if (memberBundle != null) {
            memberInfo = memberBundle.getParcelable("member_info");
        }
        currentUSer = UserManager.getInstance().getMemberInfo();
    }


    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        // When the fragment is not added, the result is dropped and no view or adapter is touched.
        if (isAdded()) {
            mActivity.hideLoading();
            progressBottom.setVisibility(View.GONE);
            switch (type) {
                case FACEBOOK_MUTUAL_FRIENDS:
                    mutualFriendsResponseModel = (MutualFriendsResponseModel) objectResult;
                    // A false status leaves the list and the loading flag unchanged, although both
                    // loading indicators have already been hidden above.
                    if (mutualFriendsResponseModel.status) {
                        adapter.updateMutualFriends(mutualFriendsResponseModel.mutualFriendsList);
                        loading = mutualFriendsResponseModel != null && mutualFriendsResponseModel.mutualFriendsList.size() > 0;
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
