/*
 * Form for adding a child's school entry or editing an existing one, then sending it to the
 * server. The two factory methods differ only in the isEdit flag and the SchoolModel placed in the
 * arguments; onViewCreated reads them and, in edit mode, prefills every field. The school comes
 * from SearchSchoolFragment, the year from YearPickerDialog and the gender from a list dialog, and
 * each choice re-checks whether Save can be enabled. Save, and the delete menu item in edit mode,
 * call WebServiceCalls with this fragment as the callback. A successful response tells the
 * listener the list changed and pops the fragment.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BaseResponseJSM;
import com.galvedex.ryde.data.model.SchoolModel;
import com.galvedex.ryde.data.model.SchoolSearchLocationModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.dialog.YearPickerDialog;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class AddEditSchoolFragment extends BaseFragment implements View.OnClickListener, YearPickerDialog.YearPickerListener, SearchSchoolAdapter.SchoolLocationListener {
	private boolean isEdit = false, loadTitle = false;
	private Location location;
	private TextView tvBirthYear, tvSchool, tvGender;
	private EditText etName;
	private Button btnSave;
	private String schoolName, childName, gender;
	private AlertDialog.Builder genderBuilder;
	private AlertDialog dialog;
	private YearPickerDialog yearPicker;
	private int year;
	private SchoolSearchLocationModel school;
	private SchoolModel editSchool;
	private AddEditSchoolListener listener;

	public static AddEditSchoolFragment newInstanceAddSchool(Location location, AddEditSchoolListener listener) {
		AddEditSchoolFragment frag = new AddEditSchoolFragment();
		frag.listener = listener;
		Bundle args = new Bundle();
		args.putParcelable("location", location);
		frag.setArguments(args);
		return frag;
	}

	public static AddEditSchoolFragment newInstanceEditSchool(Location location, SchoolModel model,
															  AddEditSchoolListener listener) {
		AddEditSchoolFragment frag = new AddEditSchoolFragment();
		frag.listener = listener;
		Bundle args = new Bundle();
		// The edit flag and the model switch the fragment into edit mode when onViewCreated reads
		// them.
		args.putBoolean("isEdit", true);
		args.putParcelable("location", location);
		args.putParcelable("school", model);
		frag.setArguments(args);
		return frag;
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.v5_fragment_add_edit_school, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuDrawerActivity.onBackPressed();
			}
		});
		// The delete item is offered only when editing an existing entry.
		if (isEdit)
			inflater.inflate(R.menu.delete_child_school, menu);
	}

	@Override
	protected LeftIconHandler.STATE getLeftMenuState() {
		return LeftIconHandler.STATE.BACK;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.delete) {
			// Deletion needs the schoolPoolId of the entry being edited; its response arrives in
			// onWebServiceSuccess, like add and update.
			if (editSchool != null)
				WebServiceCalls.deleteChildSchool(mActivity, this, editSchool.schoolPoolId);
		}
		return true;
	}

	private void initView(View view) {
		tvBirthYear = (TextView) view.findViewById(R.id.txt_year);
		tvBirthYear.setOnClickListener(this);

		tvSchool = (TextView) view.findViewById(R.id.txt_school);
		tvSchool.setOnClickListener(this);

		etName = (EditText) view.findViewById(R.id.et_name);

		tvGender = (TextView) view.findViewById(R.id.txt_gender);
		tvGender.setOnClickListener(this);

		btnSave = (Button) view.findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Every keystroke updates childName and the Save state, so clearing the name
				// disables Save.
				childName = charSequence.toString();
				setSaveButtonEnabled();
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = getArguments();
		// when editing a school, prefill the form with its existing data
		if (args != null) {
			// isEdit defaults to false when the key is absent, as happens with
			// newInstanceAddSchool.
			isEdit = args.getBoolean("isEdit", false);
			location = args.getParcelable("location");
			editSchool = args.getParcelable("school");
			if (editSchool != null) {
				schoolName = editSchool.schoolName;
				setSchoolName();
				childName = editSchool.childName;
				etName.setText(childName);
				year = editSchool.yearOfBirth;
				setYearOfBirth();
				// Server gender code 0 maps to the female label and any other value maps to male,
				// the reverse of the encoding applied on save.
				if (editSchool.gender == 0)
					gender = getString(R.string.female);
				else
					gender = getString(R.string.male);
				setGender();
				setSaveButtonEnabled();
				tvBirthYear.setTextColor(getResources().getColor(R.color.v5_common_text_color));
			}

		}
		// getTitle returns an empty string until this flag is set, so the title reflects add or
		// edit only after isEdit has been read from the arguments.
		loadTitle = true;
		setNewTitle();
	}

	@Override
	protected String getTitle() {
		if (loadTitle) {
			if (isEdit) {
				return getString(R.string.edit_child_school);
			} else {
				return getString(R.string.add_child_school);
			}

		}
		return "";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.txt_year:
				initializeYearPicker();
				yearPicker.show();
				break;
			case R.id.txt_gender:
				initializeGenderPicker();
				dialog = genderBuilder.create();
				dialog.show();
				break;
			case R.id.txt_school:
				// The fragment passes itself as the selection listener, and onSchoolSelected
				// receives the result.
				mActivity.addFragmentUnderActionbar(SearchSchoolFragment.newInstance(location, this), true);
				break;
			case R.id.btn_save:
				// Save is enabled only when gender is non-empty, so gender is set here. A label
				// equal to the male string, ignoring case, gives code 1; anything else gives 0.
				int genderCode = 0;
				if (gender.equalsIgnoreCase(getString(R.string.male)))
					genderCode = 1;
				// The loading indicator is hidden again in onWebServiceSuccess.
				mActivity.showLoading();
				if (isEdit) {
					// The school field is set only by onSchoolSelected; the existing entry is
					// identified by its schoolPoolId.
					WebServiceCalls.updateChildSchool(mActivity, this,
							editSchool.schoolPoolId, school, childName,
							year, genderCode);
				} else {
					WebServiceCalls.addChildSchool(mActivity, this,
							school, childName,
							year, genderCode);
				}
				break;
		}
	}

	private void initializeYearPicker() {
		// Both pickers are built once and reused on later taps; the year picker covers the past 20
		// years.
		if (yearPicker == null) {
			yearPicker = new YearPickerDialog(mActivity, this);
			yearPicker.setPast20Years();
		}
	}

	private void initializeGenderPicker() {
		if (genderBuilder == null) {
			final String[] genderList = mActivity.getResources().getStringArray(R.array.item_gender);

			genderBuilder = new AlertDialog.Builder(mActivity);
			genderBuilder.setItems(genderList, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The stored gender is the displayed label string, which the save step
					// compares against the male string.
					gender = genderList[which];
					setGender();
					setSaveButtonEnabled();
				}
			});
		}
	}


	@Override
	public void onYearSelected(int year) {
		this.year = year;
		setYearOfBirth();
		setSaveButtonEnabled();
	}

	private void setSaveButtonEnabled() {
		// Save is enabled only when the school name, child name and gender are non-empty and a
		// year has been chosen; year 0 means no year has been picked yet.
		if (!TextUtils.isEmpty(schoolName) && !TextUtils.isEmpty(childName) && year != 0 && !TextUtils.isEmpty(gender))
			btnSave.setEnabled(true);
		else
			btnSave.setEnabled(false);
	}

	@Override
	public void onSchoolSelected(SchoolSearchLocationModel school) {
		// Pops the search fragment off the stack before storing the result and updating the form.
		mActivity.onBackPressed();
		this.school = school;
		schoolName = school.schoolName;
		setSchoolName();
		setSaveButtonEnabled();
	}

	@Override
	public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType apiId, Object objectResult) {
		super.onWebServiceSuccess(apiId, objectResult);
		// The same handler serves add, update and delete responses, each cast to BaseResponseJSM.
		// A true status notifies the listener and leaves the form; false goes to the error path.
		BaseResponseJSM baseResponseJSM = (BaseResponseJSM) objectResult;
		mActivity.hideLoading();
		if (baseResponseJSM.status) {
			if (listener != null)
				listener.onSchoolListUpdated();
			mActivity.onBackPressed();
		} else {
			onWebServiceError(baseResponseJSM.error);
		}

	}

	private void setSchoolName() {
		tvSchool.setText(schoolName);
		tvSchool.setTextColor(getResources().getColor(R.color.v5_common_text_color));
	}

	private void setYearOfBirth() {
		// Formats the year as a plain integer, so 2015 shows as "2015".
		tvBirthYear.setText(String.format("%d", year));
		tvBirthYear.setTextColor(getResources().getColor(R.color.v5_common_text_color));
	}

	private void setGender() {
		tvGender.setText(gender);
		tvGender.setTextColor(getResources().getColor(R.color.v5_common_text_color));
	}

	public interface AddEditSchoolListener {
		void onSchoolListUpdated();
	}
}
