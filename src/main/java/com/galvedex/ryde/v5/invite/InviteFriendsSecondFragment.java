/*
 * Shows how many friends the user has invited, a matching illustration, and a second referral
 * text. Data can arrive before the view is inflated: setData stores it, and setView, run again
 * from onViewCreated, fills whichever views exist.
 */
package com.galvedex.ryde.v5.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ReferralResponseModel;

public class InviteFriendsSecondFragment extends Fragment {


    private TextView tvInviteCount, tvText2;
    private ImageView imvInviteCount;

    private ReferralResponseModel.ReferralModel data;

    public static InviteFriendsSecondFragment newInstance() {
        return new InviteFriendsSecondFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.v5_fragment_invite_friends_second, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        imvInviteCount = rootView.findViewById(R.id.imv_invite_friends);
        tvInviteCount = rootView.findViewById(R.id.tv_invite_count);
        tvText2 = rootView.findViewById(R.id.text_2);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView();

    }

    public void setData(ReferralResponseModel.ReferralModel data) {
        this.data = data;
        setView();
    }


    /**
     * Nothing happens until data is set. Each view is null-checked because the parent calls
     * setData right after newInstance, before onCreateView has run.
     */
    private void setView() {


        if (data != null) {
            int inviteCount = data.numberOfFriend;
            if (tvInviteCount != null) {
                // A count of exactly 1 uses the singular string, giving "1 " plus that word; 0 or
                // 5 use the plural string.
                if (inviteCount == 1) {
                    tvInviteCount.setText(String.format("%d %s", inviteCount, getString(R.string.friend)));

                } else {
                    tvInviteCount.setText(String.format("%d %s", inviteCount, getString(R.string.friends)));
                }
            }

            if (tvText2 != null) {
                tvText2.setText(data.text2);
            }

            if (imvInviteCount != null) {


                // The image is picked by range: 0, then 1 to 20, then above 20. A negative count
                // matches no branch and leaves the layout's own image in place.
                if (inviteCount == 0) {
                    imvInviteCount.setImageResource(R.drawable.v5_invite_friend_0);
                } else if (inviteCount > 0 && inviteCount <= 20) {
                    imvInviteCount.setImageResource(R.drawable.v5_invite_friend_20);
                } else if (inviteCount > 20) {
                    imvInviteCount.setImageResource(R.drawable.v5_invite_friend_wallet);
                }


            }
        }
    }
}
