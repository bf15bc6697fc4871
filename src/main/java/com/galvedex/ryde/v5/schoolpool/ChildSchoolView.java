/*
 * Compound view showing one child's school entry: school name, child name and a gender icon. Every
 * constructor calls init, which inflates the details layout and adds it as the only child.
 * setSchoolDetails then fills those views from a SchoolModel.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.SchoolModel;

public class ChildSchoolView extends LinearLayout {

    private TextView tvSchoolName, tvChildName;
    private Context context;
    private ImageView imvGender;

    public ChildSchoolView(Context context) {
        super(context);
        init(context);
    }

    public ChildSchoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildSchoolView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The view sizes itself to the parent's full width and to the height of its content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Inflated with attachToRoot set to false and added explicitly below, so the layout's root
        // becomes the single child of this LinearLayout.
        View view = LayoutInflater.from(this.context).inflate( R.layout.v5_layout_ryde_school_child_details, this, false);
        tvSchoolName = view.findViewById(R.id.txt_school_name);
        tvChildName = view.findViewById(R.id.txt_child_name);
        imvGender = view.findViewById(R.id.imv_gender);
        addView(view);
    }

    public void setSchoolDetails(SchoolModel school) {
        tvSchoolName.setText(school.schoolName);
        tvChildName.setText(school.childName);
        // Gender 0 selects the girl icon; any other value selects the boy icon.
        if( school.gender == 0) {
            imvGender.setImageResource(R.drawable.v5_ic_school_girl);
        } else {
            imvGender.setImageResource(R.drawable.v5_ic_school_boy);
        }
    }
}
