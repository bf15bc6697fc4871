/*
 * Observable base for controllers that holds its activity through a WeakReference, so the
 * controller does not keep the screen alive. getActivity can return null once that activity has
 * been garbage collected.
 */
package com.galvedex.ryde.ui;

import java.lang.ref.WeakReference;
import java.util.Observable;

public class RDBaseController extends Observable {

    protected WeakReference<BaseActivity> activity;

    public RDBaseController(BaseActivity activity) {
        this.activity = new WeakReference<BaseActivity>(activity);
    }

    public BaseActivity getActivity() {
        if (activity != null) {
            return activity.get();
        }
        return null;
    }
}
