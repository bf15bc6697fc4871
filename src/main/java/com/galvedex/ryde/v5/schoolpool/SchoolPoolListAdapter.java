/*
 * Backs the school pool screen. Position 0 is always a header with the home address, the chosen
 * school, the commuter count and the request button. The last position is always a footer, and
 * every position between them shows one commuter. Commuters arrive page by page through
 * setSchoolData, which appends to the list and keeps the latest response for the header count.
 * clear empties the list. User actions leave through SchoolPoolListListener: choosing a school
 * from the header, pressing the request button and tapping a commuter row. The current user's
 * driver flag picks the wording of both the count and the button.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PageModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.SchoolCommuteModel;
import com.galvedex.ryde.data.model.SchoolCommuteResponseModel;
import com.galvedex.ryde.data.model.SchoolModel;
import com.galvedex.ryde.utils.Utils;

import java.util.ArrayList;

public class SchoolPoolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private RDLocation home;
	private SchoolModel selectedSchool;
	/**
	 * Fixed at construction. It controls both the header's drop-down arrow and whether tapping the
	 * school area calls onChooseSchoolClicked.
	 */
	private boolean isMultipleSchools;
	private SchoolPoolListListener listener;
	private MemberInfo currentUser;
	/**
	 * Latest page response. Only its page total is read, to fill the header count.
	 */
	private SchoolCommuteResponseModel schoolCommuteResponseModel;
	/**
	 * Commuters from every page appended so far. Item position p maps to index p - 1, because the
	 * header takes position 0.
	 */
	private ArrayList<SchoolCommuteModel> list = new ArrayList<>();

	public SchoolPoolListAdapter(Context context, RDLocation home, SchoolModel selectedSchool, boolean isMultiplesSchools, MemberInfo currentUser, SchoolPoolListListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		this.home = home;
		this.listener = listener;
		this.selectedSchool = selectedSchool;
		this.isMultipleSchools = isMultiplesSchools;
		this.currentUser = currentUser;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = VIEW_TYPE.ITEM;
		// Header is tested before footer. With no commuters the count is 2: position 0 is the
		// header and position 1 the footer. With 3 commuters the count is 5: positions 1 to 3 are
		// items and 4 is the footer.
		if (position == 0) {
			viewType = VIEW_TYPE.HEADER;
		} else if (position == getItemCount() - 1) {
			viewType = VIEW_TYPE.FOOTER;
		}
		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		switch (viewType) {
			case VIEW_TYPE.HEADER:
				View headerView = inflater.inflate(R.layout.v5_item_school_pool_header, parent, false);
				viewHolder = new HeaderViewHolder(headerView);
				break;
			case VIEW_TYPE.FOOTER:
				View footerView = inflater.inflate(R.layout.v5_item_school_pool_footer, parent, false);
				viewHolder = new FooterViewHolder(footerView);
				break;
			default:
				View itemView = inflater.inflate(R.layout.v5_item_school_pool, parent, false);
				viewHolder = new ItemViewHolder(itemView);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			// Offset by one for the header, so position 3 reads list index 2.
			final SchoolCommuteModel commuteModel = list.get(position - 1);
			if (commuteModel != null) {
				MemberInfo user = commuteModel.user;
				imageLoader.displayImage(user.profilePhoto, itemViewHolder.imvProfilePicture, RDApplication.getDisplayImageOptions());
				itemViewHolder.tvName.setText(user.getFirstName());
				itemViewHolder.isNew.setVisibility(commuteModel.isNew ? View.VISIBLE : View.GONE);
				// Each row gets a new SchoolOptionsAdapter with no listener over the commuter's
				// schoolPoolList, so the nested list only displays.
				SchoolOptionsAdapter socialOptionsAdapter = new SchoolOptionsAdapter(context, commuteModel.schoolPoolList, null);
				itemViewHolder.recyclerChildren.setAdapter(socialOptionsAdapter);

				if (listener != null) {
					// The click listener captures this row's model and is set again on every bind,
					// so a recycled holder opens the commuter now shown.
					itemViewHolder.clickableView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.OnSchoolPoolClicked(commuteModel);
						}
					});
				}
			}
		} else if (holder instanceof HeaderViewHolder) {
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
			if (home != null) {
				headerViewHolder.tvHomeAddress.setText(home.address);
			}

			if (isMultipleSchools) {
				headerViewHolder.imvDropDown.setVisibility(View.VISIBLE);
			}

			if (selectedSchool != null) {
				headerViewHolder.tvSelectedSchool.setText(selectedSchool.schoolName);
			}

			// Before the first response arrives, neither the count layout nor the empty message is
			// toggled, so both keep their inflated visibility.
			if (schoolCommuteResponseModel != null) {
				PageModel page = schoolCommuteResponseModel.page;
				// The total comes from the server's page info, not the list size, so it also
				// counts commuters on pages not loaded yet. A driver sees riders and a rider sees
				// drivers. A total of 1 picks the singular string; for example, a total of 4 for a
				// driver formats riders_to_same_school with 4.
				if (page != null && page.total > 0) {
					headerViewHolder.lyCommuters.setVisibility(View.VISIBLE);
					headerViewHolder.tvSchoolPoolEmpty.setVisibility(View.GONE);
					int total = page.total;
					if (currentUser.isDriver()) {
						if (total == 1) {
							headerViewHolder.tvTotalCommuter.setText(context.getString(R.string.rider_to_same_school, total));
						} else {
							headerViewHolder.tvTotalCommuter.setText(context.getString(R.string.riders_to_same_school, total));
						}
					} else {
						if (total == 1) {
							headerViewHolder.tvTotalCommuter.setText(context.getString(R.string.driver_to_same_school, total));
						} else {
							headerViewHolder.tvTotalCommuter.setText(context.getString(R.string.drivers_to_same_school, total));
						}
					}
				} else {
					headerViewHolder.lyCommuters.setVisibility(View.GONE);
					headerViewHolder.tvSchoolPoolEmpty.setVisibility(View.VISIBLE);
				}
			}

			// isDriver is called on currentUser without a null check, so the adapter needs a
			// non-null user.
			if (currentUser.isDriver()) {
				headerViewHolder.btnRequest.setText(context.getText(R.string.set_route));
			} else {
				headerViewHolder.btnRequest.setText(context.getText(R.string.rider_request_carpool));
			}
			headerViewHolder.btnRequest.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onRequestClicked();
					}
				}
			});
		} else if (holder instanceof FooterViewHolder) {
			// Tapping anywhere on the footer opens an email to support through Utils.sendEmail.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.sendEmail(context, "support@carpool.example");
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Header and footer are always counted, so the count is at least 2, even before data
		// arrives or after clear.
		int count = 2;
		if (list != null && list.size() > 0) {
			count += list.size();
		}
		return count;
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		private RoundedImageView imvProfilePicture;
		private View isNew;
		private TextView tvName;
		private RecyclerView recyclerChildren;
		private View clickableView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			imvProfilePicture = (RoundedImageView) itemView.findViewById(R.id.imv_profile_picture);
			isNew = itemView.findViewById(R.id.is_new);
			tvName = (TextView) itemView.findViewById(R.id.txt_name);
			recyclerChildren = (RecyclerView) itemView.findViewById(R.id.recycler_children);
			// Each row's nested list needs its own layout manager, set once when the holder is
			// created.
			recyclerChildren.setLayoutManager(new LinearLayoutManager(context));
			clickableView = itemView.findViewById(R.id.clickView);
		}
	}

	private class HeaderViewHolder extends RecyclerView.ViewHolder {
		private View lyCommuters;
		private TextView tvHomeAddress;
		private TextView tvSelectedSchool;
		private View lySchool;
		private View imvDropDown;
		private TextView tvTotalCommuter;
		private Button btnRequest;
		private View tvSchoolPoolEmpty;

		HeaderViewHolder(View itemView) {
			super(itemView);
			tvTotalCommuter = (TextView) itemView.findViewById(R.id.txt_total_commuters);
			lyCommuters = itemView.findViewById(R.id.ly_commuters);
			tvHomeAddress = (TextView) itemView.findViewById(R.id.txt_home_address);
			tvSelectedSchool = (TextView) itemView.findViewById(R.id.txt_school_address);
			lySchool = itemView.findViewById(R.id.ly_school);
			imvDropDown = itemView.findViewById(R.id.imv_drop_down);
			tvSchoolPoolEmpty = itemView.findViewById(R.id.txt_school_pool_empty);

			// Read when the holder is created. The flag never changes after construction, so every
			// header holder gets the same behaviour.
			if (isMultipleSchools) {
				lySchool.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onChooseSchoolClicked();
						}
					}
				});
			} else {
				lySchool.setOnClickListener(null);
			}
			btnRequest = (Button) itemView.findViewById(R.id.btn_request);
		}
	}

	private class FooterViewHolder extends RecyclerView.ViewHolder {
		FooterViewHolder(View itemView) {
			super(itemView);
		}
	}

	private interface VIEW_TYPE {
		int HEADER = 1;
		int ITEM = 2;
		int FOOTER = 3;
	}

	/**
	 * Appends instead of replacing, so later pages extend the list; starting over needs clear
	 * first. Both the response and its data list are dereferenced, so they must be non-null.
	 */
	public void setSchoolData(SchoolCommuteResponseModel schoolCommuteResponseModel) {
		this.schoolCommuteResponseModel = schoolCommuteResponseModel;
		list.addAll(schoolCommuteResponseModel.data);
		notifyDataSetChanged();
	}

	/**
	 * Only stores the school. The header shows the new name on its next bind, such as the one
	 * triggered by clear or setSchoolData.
	 */
	public void updateSelectedSchool(SchoolModel school) {
		this.selectedSchool = school;
	}

	/**
	 * Keeps the last response, so the header count stays until the next setSchoolData.
	 */
	public void clear() {
		this.list.clear();
		notifyDataSetChanged();
	}

	public interface SchoolPoolListListener {
		void onChooseSchoolClicked();

		void onRequestClicked();

		void OnSchoolPoolClicked(SchoolCommuteModel schoolCommuteModel);
	}
}
