/*
 * Pairs a member's info with a blocked flag; the constructor sets both into public fields.
 */
package com.galvedex.ryde.v5.blocked;

import com.galvedex.ryde.data.model.MemberInfo;

public class BlockEvent {
    public boolean blocked;
    public MemberInfo memberInfo;
    public BlockEvent(boolean blocked, MemberInfo memberInfo){
        this.blocked = blocked;
        this.memberInfo = memberInfo;
    }
}
