/*
 * RecyclerView adapter listing a child's school entries. Each row shows the gender icon, the
 * school and child names, and a tick when the entry is marked selected. Rows are bound directly
 * from the list given to the constructor, and a tap passes that row's SchoolModel to the listener.
 * The adapter keeps the caller's list reference, so later changes to it show once the adapter is
 * notified.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.SchoolModel;

import java.util.ArrayList;

public class SchoolOptionsAdapter extends RecyclerView.Adapter<SchoolOptionsAdapter.ItemViewHolder> {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<SchoolModel> schoolList;
	private SchoolOptionsListener listener;

	public SchoolOptionsAdapter(Context context, ArrayList<SchoolModel> schoolList, SchoolOptionsListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.schoolList = schoolList;
		this.listener = listener;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.v5_item_child_school, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		// school is final, so the click listener created below captures this row's model.
		final SchoolModel school = schoolList.get(position);
		// A null entry leaves the row's views as they were.
		if (school != null) {
			if (school.gender == 0) {
				holder.imvGender.setImageResource(R.drawable.v5_ic_school_girl);
			} else {
				holder.imvGender.setImageResource(R.drawable.v5_ic_school_boy);
			}
			holder.tvSchoolName.setText(school.schoolName);
			holder.tvChildName.setText(school.childName);
			// The tick follows the model's selected flag, so showing a different selection means
			// changing the flags in the list and rebinding.
			if (school.selected)
				holder.imvTick.setVisibility(View.VISIBLE);
			else
				holder.imvTick.setVisibility(View.GONE);
		}
		// With no listener, rows get no click handler.
		if (listener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onSchoolSelected(school);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return schoolList != null ? schoolList.size() : 0;
	}

	protected class ItemViewHolder extends RecyclerView.ViewHolder {
		private TextView tvSchoolName, tvChildName;
		private ImageView imvGender, imvTick;

		public ItemViewHolder(View itemView) {
			super(itemView);
			imvGender = (ImageView) itemView.findViewById(R.id.imv_gender);
			tvSchoolName = (TextView) itemView.findViewById(R.id.txt_school_name);
			tvChildName = (TextView) itemView.findViewById(R.id.txt_child_name);
			imvTick = (ImageView) itemView.findViewById(R.id.imv_tick);
		}
	}

	public interface SchoolOptionsListener {
		void onSchoolSelected(SchoolModel school);
	}
}
