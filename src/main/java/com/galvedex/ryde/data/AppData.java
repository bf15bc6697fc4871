/*
 * Holds process-wide app state (member, job, promotion, push message, notification flag and
 * current activity) in one public, unsynchronised instance.
 */
package com.galvedex.ryde.data;

import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PromotionInfo;
import com.galvedex.ryde.data.model.PushMessageInfo;
import com.galvedex.ryde.ui.BaseActivity;

public class AppData {
    public MemberInfo memberInfo;
    public JobInfo jobInfo;
    public PromotionInfo promotionInfo;

    public boolean haveNotification;

    public BaseActivity currentActivity;

    public PushMessageInfo pushInfo;

    private static AppData instance;

    /**
     * Creates the instance on first call and returns the same one after that.
     */
    public static AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }
}
