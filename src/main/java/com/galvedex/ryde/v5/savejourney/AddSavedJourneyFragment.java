/*
 * Builds a saved journey from a start location, an end location and an icon, and sends it to the
 * SAVE_JOURNEYS service. Tapping a location row opens the search page. The chosen location comes
 * back as a SearchLocationEvent on the EventBus, which this fragment receives between attach and
 * detach. The icon is either a built-in one from the grid adapter or a custom photo from the
 * camera or gallery, cropped square in EditPhotoFragment and returned through onSaveClicked.
 * toggleSaveButton runs again after each of these inputs changes. A successful save posts the
 * created journey on the bus and goes back.
 */
package com.galvedex.ryde.v5.savejourney;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.helper.PermissionHelper;
import com.galvedex.ryde.v5.location.SearchLocationEvent;
import com.galvedex.ryde.v5.location.SearchLocationFragment;
import com.galvedex.ryde.v5.model.CreateJourneyResponseModel;
import com.galvedex.ryde.v5.utils.EditPhotoFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSavedJourneyFragment extends BaseFragment implements JourneyIconAdapter.OnCustomImageSelection, View.OnClickListener,
    EditPhotoFragment.Listener {

  protected RecyclerView gridIcons;
  protected JourneyIconAdapter adapter;
  protected TextView txtStartLocation, txtEndLocation;
  private TextView btnSave;
  /**
   * Set only in onFinishSearchLocation; each stays null until the user picks that location.
   */
  protected RDLocation startLocation, endLocation;
  /**
   * Passed to the search page when it opens; read from the arguments in onCreate.
   */
  private Location location;

  public AddSavedJourneyFragment() {

  }

  /**
   * The "location" key must match the key read in onCreate.
   */
  public static AddSavedJourneyFragment newInstance(Context context, Location location) {
    AddSavedJourneyFragment fragment = (AddSavedJourneyFragment) Fragment.instantiate(context, AddSavedJourneyFragment.class.getName());
    Bundle bundle = new Bundle();
    bundle.putParcelable("location", location);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // The adapter is created before the view so that initView can attach it and toggleSaveButton
    // can read its selection.
    adapter = new JourneyIconAdapter(mActivity, this);
    location = getArguments().getParcelable("location");
  }

  @Override protected View getView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.v5_fragment_add_saved_journey, container, false);
    initView(view);
    return view;
  }

  protected void initView(final View view) {
    gridIcons = (RecyclerView) view.findViewById(R.id.grid_icons_journey);
    // Four icons per row.
    gridIcons.setLayoutManager(new GridLayoutManager(mActivity, 4));
    gridIcons.setAdapter(adapter);
    txtStartLocation = (TextView) view.findViewById(R.id.txt_start_location);
    txtEndLocation = (TextView) view.findViewById(R.id.txt_end_location);
    btnSave = (TextView) view.findViewById(R.id.btn_save);

    txtStartLocation.setOnClickListener(this);
    txtEndLocation.setOnClickListener(this);
    btnSave.setOnClickListener(this);

    toggleSaveButton();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.txt_end_location:
        // Both rows open the same search page with FIRST_FRAGMENT; the locationType decides which
        // field onFinishSearchLocation fills.
        mActivity.v5openSearchLocationPage(location,SearchLocationEvent.FIRST_FRAGMENT,
                SearchLocationFragment.locationType.DROPOFF, true,null);
        break;
      case R.id.txt_start_location:
        mActivity.v5openSearchLocationPage(location,SearchLocationEvent.FIRST_FRAGMENT,
                SearchLocationFragment.locationType.START, true,null);
        break;
      case R.id.btn_save:
        // A request is sent only while toggleSaveButton has left the button enabled.
        if (v.isEnabled()) {
          requestCreateNewJourney();
        }
        break;
    }
  }

  protected void requestCreateNewJourney() {
    SaveJourneyResource.JourneyIcon selectedIcon = adapter.getSelected();
    RDBaseService.CreateNewJourney service =
        (RDBaseService.CreateNewJourney) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.SAVE_JOURNEYS, this);
    // A built-in icon is sent as order minus one (order 3 sends 2) with no file. A custom icon
    // sends -1 and the image file at its path.
    if (TextUtils.isEmpty(selectedIcon.getCustomPath())) {
      service.setInfo(startLocation, endLocation, selectedIcon.getOrder() - 1, null);
    } else {
      service.setInfo(startLocation, endLocation, -1, new File(selectedIcon.getCustomPath()));
    }
    // This fragment was given to getServiceByType as the callback, so the reply is handled in
    // onWebServiceSuccess as a CreateJourneyResponseModel.
    service.connect(mActivity, CreateJourneyResponseModel.class);
    mActivity.showLoading();
  }

  @Override protected String getTitle() {
    return getString(R.string.add_saved_journeys);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Registering from attach to detach lets location results reach this fragment while the search
    // page covers it.
    EventBus.getDefault().register(this);
  }

  @Override public void onDetach() {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results skip both photo editing and toggleSaveButton.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 3:
          // picked from gallery
          if (data != null && data.getData() != null) {
            String path = Utils.getPath(mActivity, data.getData());
            if (!TextUtils.isEmpty(path)) {
              editPhoto(path);
            }
          }
          break;
        case 2:
          // taken with the camera
          String photoPath = PreferenceUtils.loadString(mActivity, "KEY_PHOTO_PATH", "");
          if (!TextUtils.isEmpty(photoPath)) {
            File file = new File(photoPath);
            if (file.exists()) {
              editPhoto(photoPath);
            }
          }
          break;
      }
      toggleSaveButton();
    }
  }

  private void editPhoto(String path) {
    // Crops to a square; the result comes back through onSaveClicked because this fragment is set
    // as the listener.
    EditPhotoFragment fragment = EditPhotoFragment.goBackWithoutUpload(path);
    fragment.setCropMode(CropImageView.CropMode.SQUARE);
    fragment.setListener(AddSavedJourneyFragment.this);
    mActivity.addFragmentUnderActionbar(fragment, true);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        menuDrawerActivity.onBackPressed();
      }
    });
  }

  @Override protected LeftIconHandler.STATE getLeftMenuState() {
    return LeftIconHandler.STATE.X;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override public void onCustomImageSelected() {
    new OpenCameraOrGalleryOptionsDialog(mActivity).show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
      @Override public void onCameraSelected() {
        // If the permission is missing it is only requested and the camera does not open, so the
        // user must choose the camera again after granting it.
        if (PermissionHelper.haveCameraPermission(mActivity)) {
          Utils.startCameraFromFragment(mActivity, AddSavedJourneyFragment.this);
        } else {
          PermissionHelper.requestCameraPermission(mActivity);
        }
      }

      @Override public void onGallerySelected() {
        Utils.startGalleryFromFragment(AddSavedJourneyFragment.this);
      }
    });
  }

  @Override public void onIconSelected() {
    toggleSaveButton();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onFinishSearchLocation(SearchLocationEvent event) {
    // Only FIRST_FRAGMENT events count, matching onClick. Any locationType other than START fills
    // the end location.
    if (event.eventType == SearchLocationEvent.FIRST_FRAGMENT){
      if (event.locationType == SearchLocationFragment.locationType.START) {
        startLocation = event.location;
        // The "name, address" text also makes the row non-empty, which toggleSaveButton checks.
        txtStartLocation.setText(String.format("%s, %s", startLocation.name, startLocation.address));
      } else {
        endLocation = event.location;
        txtEndLocation.setText(String.format("%s, %s", endLocation.name, endLocation.address));
      }
      toggleSaveButton();
    }
  }

  protected void toggleSaveButton() {
    // The check reads the TextView texts, not startLocation and endLocation, plus whether the
    // adapter has a selected icon.
    if (TextUtils.isEmpty(txtStartLocation.getText()) || TextUtils.isEmpty(txtEndLocation.getText())
        || adapter.getSelected() == null) {
      btnSave.setEnabled(false);
    } else {
      btnSave.setEnabled(true);
    }
  }

  @Override public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType,
      Object objectResult) {
    super.onWebServiceSuccess(serviceConfigType, objectResult);
    mActivity.hideLoading();
    switch (serviceConfigType) {
      case SAVE_JOURNEYS:
        CreateJourneyResponseModel model = (CreateJourneyResponseModel) objectResult;
        // The created journey is posted before the back press, so the previous screen can receive
        // it as this page closes.
        EventBus.getDefault().post(model.getData());
        mActivity.onBackPressed();
        break;
    }
  }

  @Override public void onSaveClicked(String path) {
    // The custom icon is expected at adapter position 0; that view holder and the cropped path are
    // passed to the adapter to show the new image.
    JourneyIconAdapter.JourneyIconVH iconVH = (JourneyIconAdapter.JourneyIconVH) gridIcons.findViewHolderForAdapterPosition(0);
    this.adapter.setCustomIcon(iconVH, path);
  }

  @Override public boolean shouldHaveOptionMenu() {
    return false;
  }
}
