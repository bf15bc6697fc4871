/*
 * Adapts a list of CountryModel into rows showing a flag, the dial code with a plus sign and the
 * name. Rows are recycled through a ViewHolder stored in the view's tag, and flags are decoded
 * from assets on a background task.
 */
package com.galvedex.ryde.v5.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CountryModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CountryCodeAdapter extends ArrayAdapter<CountryModel> {

    /**
     * The layout ID goes to the superclass, and addAll copies the items into the adapter's own
     * list.
     */
    public CountryCodeAdapter(Context context, ArrayList<CountryModel> items) {
        super(context, R.layout.v5_item_country);
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView =
                    LayoutInflater.from(getContext()).inflate(R.layout.v5_item_country, parent, false);
            holder.imgFlag = (ImageView) convertView.findViewById(R.id.img_flag);
            holder.txtCode = (TextView) convertView.findViewById(R.id.txt_code);
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryModel item = getItem(position);
        holder.txtCode.setText(item.getPostCodeWithPlus());
        holder.txtName.setText(item.getName());
        loadFlag(holder.imgFlag, item);
        return convertView;
    }

    // Save ViewHolder
    class ViewHolder {
        ImageView imgFlag;
        TextView txtCode, txtName;
    }

    /**
     * The ImageView's tag is set to this country, and a result is applied only if the tag is still
     * the same object, so a recycled row does not get a late, stale flag. The asset is read from
     * flag/ plus getFlagFile.
     */
    private void loadFlag(ImageView imv, final CountryModel country) {
        imv.setTag(country);
        new AsyncTask<ImageView, Void, Bitmap>() {
            ImageView imv;

            @Override
            protected Bitmap doInBackground(ImageView... params) {
                imv = params[0];
                try (InputStream in = getContext().getAssets().open("flag/" + country.getFlagFile())) {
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
}
