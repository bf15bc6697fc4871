/*
 * Spinner adapter over country entries. The closed spinner shows only the dial code with a "+" in
 * front. Each drop-down row shows the name, the code and a flag image that a background task loads
 * from app assets. Lookup helpers map a country code, name or dial code to a list index, and an
 * index back to a dial code or name, so callers can select and read the spinner by value.
 */
package com.galvedex.ryde.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.model.country.CountryListModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PostCodeAdapter extends ArrayAdapter<CountryListModel> {

    /**
     * The overridden view methods below inflate their own layouts, so they never use the layout
     * passed to super. The items are copied into the adapter's own list by addAll.
     */
    public PostCodeAdapter(Context context, ArrayList<CountryListModel> objects) {
        super(context, R.layout.common_simple_dropdown_item_1line);
        addAll(objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
        // only once for each inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_country_code_with_flag, parent, false);
            viewHolder.imgFlag = (ImageView) convertView.findViewById(R.id.img_flag);
            viewHolder.txtCode = (TextView) convertView.findViewById(R.id.txt_code);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CountryListModel model = getItem(position);
        // Names go through Html.fromHtml, so HTML entities in a stored name render as characters.
        viewHolder.txtName.setText(Html.fromHtml(model.getName()));
        // A dial code of "65" is shown as "+65".
        viewHolder.txtCode.setText("+"+model.getDial_code());
        loadFlag(viewHolder.imgFlag, model);
        return convertView;
    }

    class ViewHolder {
        TextView txtName;
        TextView txtCode;
        ImageView imgFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Rows built here fill only txtCode, so txtName and imgFlag stay null in this
            // ViewHolder.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_country_code, parent, false);
            viewHolder.txtCode = (TextView) convertView.findViewById(R.id.txt_code);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CountryListModel model = getItem(position);
        viewHolder.txtCode.setText("+"+model.getDial_code());
        return convertView;
    }

    /**
     * The ImageView is tagged with the model before the task starts. onPostExecute compares that
     * tag by identity, so if the row is recycled for another country during decoding, it keeps the
     * new flag rather than the stale one.
     */
    void loadFlag(ImageView imv, final CountryListModel  country) {
        imv.setTag(country);
        new AsyncTask<ImageView, Void, Bitmap>() {
            ImageView imv;

            @Override
            protected Bitmap doInBackground(ImageView... p1) {
                imv = p1[0];
                // Flags are read from assets at flag/<dial code>.png. A missing file throws
                // IOException, which gives a null bitmap and clears the image.
                try (InputStream in = getContext().getAssets().open("flag/" + country.getDial_code() + ".png")) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (imv.getTag() == country) {
                    imv.setImageBitmap(result);
                }
            }
        }.execute(imv);
    }

    /**
     * Each lookup is a linear, case-insensitive scan that returns the first matching index, or -1
     * when nothing matches.
     */
    public int getIndexByCode(String code) {
        for (int i = 0; i<getCount(); i++) {
            if (getItem(i).getCode().equalsIgnoreCase(code))
                return i;
        }
        return -1;
    }

    public int getIndexByName(String name) {
        for (int i = 0; i<getCount(); i++) {
            if (getItem(i).getName().equalsIgnoreCase(name))
                return i;
        }
        return -1;
    }

    /**
     * Matches on the dial code, the same value that is shown after the "+".
     */
    public int getIndexByPostcode(String postcode) {
        for (int i = 0; i<getCount(); i++) {
            if (getItem(i).getDial_code().equalsIgnoreCase(postcode))
                return i;
        }
        return -1;
    }

    /**
     * Returns "" only when the stored item itself is null. The index must lie within
     * 0..getCount()-1.
     */
    public String getPostCodeByIndex(int index) {
        CountryListModel model = getItem(index);
        if (model != null)
            return model.getDial_code();
        return "";
    }

    public String getNameByIndex(int index) {
        CountryListModel model = getItem(index);
        if (model != null)
            return model.getName();
        return "";
    }
}
