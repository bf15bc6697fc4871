package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner whose first item is not taken as a choice: nothing counts as selected until the user
 * picks, so no selection callback fires for the initial item.
 */
public class NoDefaultSpinner extends AppCompatSpinner {

    private boolean userSelected = false;

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        userSelected = true;
        super.setSelection(position);
    }

    @Override
    public boolean performClick() {
        userSelected = true;
        return super.performClick();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                if (userSelected) listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }
}
