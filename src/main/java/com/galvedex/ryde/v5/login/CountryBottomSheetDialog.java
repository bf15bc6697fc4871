/*
 * Shows the countries passed in as a serialized argument in a bottom sheet, each row with a flag,
 * name and dial code. Tapping a row sends that dial code to the target fragment through
 * onActivityResult, with RESULT_OK and the extra "country", then closes the sheet. When the sheet
 * shows, its peek height is set to its full measured height so it opens completely.
 */
package com.galvedex.ryde.v5.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.model.country.CountryListModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CountryBottomSheetDialog extends BottomSheetDialogFragment {
    private ArrayList<CountryListModel> listCountries;

    /**
     * The caller must call setTargetFragment before showing, because the row click handler calls
     * getTargetFragment directly. The list goes into the Bundle as a Serializable.
     */
    public static CountryBottomSheetDialog newInstance(ArrayList<CountryListModel> listCountries) {
        CountryBottomSheetDialog bottomSheetDialog = new CountryBottomSheetDialog();
        Bundle bd = new Bundle();
        bd.putSerializable("countries", listCountries);
        bottomSheetDialog.setArguments(bd);
        bottomSheetDialog.setCancelable(true);
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_country_code, container, false);
        // The list is read before the adapter is attached, because getItemCount and
        // onBindViewHolder read listCountries.
        listCountries = (ArrayList<CountryListModel>) getArguments().getSerializable("countries");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_country_code);

        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Setting the peek height to the sheet's measured height on show makes the whole list
        // visible at once instead of a partial peek, and requestLayout applies it.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(
                        R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior<?> layout = BottomSheetBehavior.from(bottomSheet);
                layout.setPeekHeight(bottomSheet.getHeight());
                coordinatorLayout.getParent().requestLayout();

            }
        });

        return view;
    }

    /**
     * Created with the fragment, but it reads listCountries only when binding, after onCreateView
     * has filled the list.
     */
    private RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<CustomViewHolder>() {
        @NonNull
        @Override
        public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CustomViewHolder(LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.list_item_country_code, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
            final CountryListModel model = listCountries.get(position);
            loadFlag(holder.imvFlag, model);
            holder.tvCountryName.setText(model.getName());
            holder.tvCountryCode.setText(model.getDial_code());
            // The result goes to the target fragment under its request code, and dismiss closes
            // the sheet in the same tap.
            holder.lyCountry.setOnClickListener(view -> {
                Intent data = new Intent();
                data.putExtra("country", model.getDial_code());
                getTargetFragment()
                        .onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return listCountries.size();
        }
    };

    /**
     * The ImageView is tagged with the country before the background load. onPostExecute sets the
     * bitmap only if the tag is still that same instance, so a recycled row now showing another
     * country keeps the right flag. The file is flag/ plus the country code plus .png; on
     * IOException a null bitmap clears the image.
     */
    void loadFlag(ImageView imv, final CountryListModel country) {
        imv.setTag(country);
        final AssetManager assets = imv.getContext().getAssets();
        new AsyncTask<ImageView, Void, Bitmap>() {
            ImageView imv;

            @Override
            protected Bitmap doInBackground(ImageView... params) {
                imv = params[0];
                try (InputStream in = assets.open("flag/" + country.getCode() + ".png")) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (imv.getTag() == country) {
                    imv.setImageBitmap(bitmap);
                }
            }
        }.execute(imv);
    }


    /**
     * Holds the row's views once, so binding does not look them up again.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyCountry;
        ImageView imvFlag;
        TextView tvCountryName;
        TextView tvCountryCode;

        public CustomViewHolder(View v) {
            super(v);

            lyCountry = (LinearLayout) v.findViewById(R.id.ly_country);
            imvFlag = (ImageView) v.findViewById(R.id.imv_flag);
            tvCountryName = (TextView) v.findViewById(R.id.tv_country_name);
            tvCountryCode = (TextView) v.findViewById(R.id.tv_country_code);
        }
    }
}
