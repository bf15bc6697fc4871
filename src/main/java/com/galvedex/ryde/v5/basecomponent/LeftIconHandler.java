/*
 * Picks the icon shown in the toolbar's navigation slot for three states whose drawables are
 * hamburger, back arrow and close. getTransition maps an ordered pair of states to a TRANSITION,
 * getState maps a transition back to its end state, and getDrawable loads the static drawable for
 * a state; changeState chains these and installs the result on the activity's toolbar or support
 * action bar. getVector separately loads an animated vector drawable for a transition. All members
 * are static and hold no state.
 */
package com.galvedex.ryde.v5.basecomponent;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;

public class LeftIconHandler {

    public enum STATE {HAM, BACK, X}

    public enum TRANSITION {
        HAM_TO_BACK,
        BACK_TO_HAM,
        HAM_TO_X,
        X_TO_HAM,
        HAM_TO_BACK_ARROW,
        BACK_ARROW_TO_HAM, BACK_TO_X, X_TO_BACK
    }

    /**
     * Returns the transition for each ordered pair of distinct states, and null when from equals
     * to or either is null, so HAM to HAM gives null. It never returns HAM_TO_BACK_ARROW or
     * BACK_ARROW_TO_HAM.
     */
    public static TRANSITION getTransition(STATE from, STATE to) {
        if (from == STATE.HAM && to == STATE.BACK) {
            return TRANSITION.HAM_TO_BACK;
        } else if (from == STATE.BACK && to == STATE.HAM) {
            return TRANSITION.BACK_TO_HAM;
        } else if (from == STATE.HAM && to == STATE.X) {
            return TRANSITION.HAM_TO_X;
        } else if (from == STATE.X && to == STATE.HAM) {
            return TRANSITION.X_TO_HAM;
        } else if (from == STATE.BACK && to == STATE.X) {
            return TRANSITION.BACK_TO_X;
        } else if (from == STATE.X && to == STATE.BACK) {
            return TRANSITION.X_TO_BACK;
        }
        return null;
    }


    /**
     * When no transition exists, as for equal states, it sets the target state's drawable
     * directly, but only on a BaseActivityWithHeader; other activities keep their current icon.
     */
    public static void changeState(STATE from, STATE to, BaseActivity context) {
        TRANSITION transition = getTransition(from, to);
        if (transition != null) {
            changeState(transition, context);
        } else {
            Drawable drawable = getDrawable(to, context);
            if (drawable != null && context instanceof BaseActivityWithHeader) {
                ((BaseActivityWithHeader) context).getToolbar().setNavigationIcon(drawable);
            }
        }
    }

    /**
     * Sets the static end-state icon: HAM_TO_BACK gives state BACK and the back-arrow drawable.
     * Header activities get it on their toolbar, others on the support action bar as the
     * home-as-up indicator.
     */
    public static void changeState(TRANSITION state, BaseActivity context) {
        Drawable drawable = getDrawable(getState(state), context);
        if (drawable != null) {
            if (context instanceof BaseActivityWithHeader) {
                ((BaseActivityWithHeader) context).getToolbar().setNavigationIcon(drawable);
            } else {
                context.getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
        }
    }


    /**
     * HAM_TO_BACK_ARROW and BACK_ARROW_TO_HAM have no case and fall through to the BACK default; a
     * null argument throws NullPointerException from the switch.
     */
    public static STATE getState(TRANSITION t) {
        switch (t) {
            case X_TO_HAM:
                return STATE.HAM;
            case HAM_TO_X:
                return STATE.X;
            case HAM_TO_BACK:
                return STATE.BACK;
            case BACK_TO_X:
                return STATE.X;
            case X_TO_BACK:
                return STATE.BACK;
            case BACK_TO_HAM:
                return STATE.HAM;
        }
        return STATE.BACK;
    }

    public static Drawable getDrawable(STATE t, Context context) {
        switch (t) {
            case X:
                return ContextCompat.getDrawable(context, R.drawable.v5_action_bar_close);
            case BACK:
                return ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_blue_24dp);
            case HAM:
                return ContextCompat.getDrawable(context, R.drawable.ic_hamburger);
        }
        return null;
    }

    /**
     * Returns null for the two BACK_ARROW transitions, which have no case; each cast relies on the
     * resource loading as an AnimatedVectorDrawable.
     */
    public static AnimatedVectorDrawable getVector(TRANSITION t, Context context) {
        AnimatedVectorDrawable vector = null;
        switch (t) {
            case HAM_TO_X:
                vector = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.v5_animate_hamburger_to_x);
                break;
            case BACK_TO_X:
                vector = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.v5_animate_back_to_x);
                break;
            case BACK_TO_HAM:
                vector = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.v5_animate_back_to_hamburger);
                break;
            case HAM_TO_BACK:
                vector = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.v5_animate_hamburger_to_back);
                break;
            case X_TO_HAM:
                vector = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.v5_animate_x_to_hamburger);
                break;
            case X_TO_BACK:
                vector = (AnimatedVectorDrawable) ContextCompat.getDrawable(context, R.drawable.v5_animate_x_to_back);
                break;
        }
        return vector;
    }
}
