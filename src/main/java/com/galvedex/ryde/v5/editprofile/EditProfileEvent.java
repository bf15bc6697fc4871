/*
 * Event-bus message carrying an updated member profile to the edit-profile screens.
 */
package com.galvedex.ryde.v5.editprofile;

import com.galvedex.ryde.data.model.MemberInfo;

public class EditProfileEvent {
    public int type;
    public MemberInfo memberInfo;

    public EditProfileEvent(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
