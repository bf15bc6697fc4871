/*
 * Feeds an expandable list of promotions grouped by brand. Each brand in the list given to setData
 * becomes a group whose header shows its logo, name and an expand arrow. Its children are one row
 * per promotion, with title, description and wrapped, clickable promo codes, followed by a footer
 * row with the last-updated text and a book-now button. One extra group after all brands is a
 * contact row that starts a support email. The book-now button goes through handleBookNow, which
 * maps the brand's link keyword to a screen of the hosting navigation activity, or else opens the
 * link as a URI.
 */
package com.galvedex.ryde.v5.promotion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.PromotionBrandModel;
import com.galvedex.ryde.data.model.PromotionsModel;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

import io.branch.referral.Branch;

import java.util.ArrayList;

public class PromotionsAdapter extends BaseExpandableListAdapter {

    /**
     * Hosting activity. It is the Context for inflating, system services and new views, and it
     * provides the in-app screens that handleBookNow opens.
     */
    private BaseActivityNavigation context;
    private ImageLoader imageLoader;
    private LayoutInflater layoutInflater;
    /**
     * Brands in display order. It starts empty so the counts work before any data arrives, and
     * setData replaces the reference without copying.
     */
    private ArrayList<PromotionBrandModel> data;
    private ClipboardManager clipboardManager;
    private Branch branch;
    /**
     * Location given at construction and passed unchanged to each create-trip screen opened from
     * the book-now button.
     */
    private Location location;

    public PromotionsAdapter(BaseActivityNavigation mActivity, Location location) {
        data = new ArrayList<>();
        context = mActivity;
        imageLoader = ImageLoader.getInstance();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.location = location;
        branch = Branch.getInstance();
    }

    @Override
    public Object getChild(int groupPosition, final int childPosititon) {
        return this.data.get(groupPosition).promotionsList.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Resolved before the branch because both row kinds need the brand: the footer needs its
        // lastUpdated text and the promotion rows need its color.
        final PromotionBrandModel promotionBrandModel = (PromotionBrandModel) this.getGroup(groupPosition);
        // The last child is the footer with the "book now" button
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            // The footer is inflated anew on each call instead of reusing convertView, so its
            // holder and click listener are always new. The listener captures this call's brand.
            convertView = layoutInflater.inflate(R.layout.v5_item_promo_footer, null);
            FooterViewHolder viewHolder = new FooterViewHolder(convertView);
            convertView.setTag(viewHolder);
            viewHolder.tvUpdatedAt.setText(promotionBrandModel.lastUpdated);

            viewHolder.btnBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBookNow(promotionBrandModel);
                }
            });
        } else {
            PromotionsModel promotionsModel = promotionBrandModel.promotionsList.get(childPosition);
            ChildVieHolder viewHolder;
            // Promotion rows and footers share one recycling pool. A convertView is reused only
            // when its tag shows it was a promotion row; a footer view arriving here is dropped
            // and a new row is inflated.
            if (convertView != null && convertView.getTag() instanceof ChildVieHolder) {
                viewHolder = (ChildVieHolder) convertView.getTag();
            } else {
                convertView = layoutInflater.inflate(R.layout.v5_item_promo, null);
                viewHolder = new ChildVieHolder(convertView);
                convertView.setTag(viewHolder);

            }
            viewHolder.tvTitle.setText(promotionsModel.title);
            viewHolder.tvDescription.setText(promotionsModel.description);
            // Codes are drawn in the brand's color, and the code layout is rebuilt on every bind.
            populatePromoCodes(viewHolder.lyProCodes, promotionsModel.codes, promotionBrandModel.brandColor);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per promotion plus the footer. For example, a brand with 2 promotions has
        // children 0 and 1 as promotions and 2 as the footer. With no brands loaded it returns 0
        // without indexing the list.
        return this.data.size() > 0 ? this.data.get(groupPosition).promotionsList.size() + 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // One group per brand plus the contact row at the end. For example, 3 brands give 4
        // groups: positions 0 to 2 are brands and 3 is the contact row. With no data the contact
        // row is the only group.
        return this.data.size() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The last group position has no brand behind it, so it is checked before getGroup, which
        // would index past the end of data.
        if (groupPosition == getGroupCount() - 1) {
            GroupFooterViewHolder viewHolder;
            if (convertView != null && convertView.getTag() instanceof GroupFooterViewHolder) {
                viewHolder = (GroupFooterViewHolder) convertView.getTag();
            } else {
                convertView = layoutInflater.inflate(R.layout.v5_item_promo_contact_us, null);
                viewHolder = new GroupFooterViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Tapping anywhere on the contact row starts an email to the support address from the
            // app's strings.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.sendEmail(context, context.getString(R.string.support_email_address));
                }
            });
        } else {
            PromotionBrandModel promotionBrandModel = (PromotionBrandModel) this.getGroup(groupPosition);
            GroupViewHolder viewHolder;
            if (convertView != null && convertView.getTag() instanceof GroupViewHolder) {
                viewHolder = (GroupViewHolder) convertView.getTag();
            } else {
                convertView = layoutInflater.inflate(R.layout.v5_item_promo_header, null);
                viewHolder = new GroupViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Set on every bind because a reused header may come from a group in the other
            // expansion state.
            int iconArrow = isExpanded ? R.drawable.ic_keyboard_arrow_up_black : R.drawable.ic_keyboard_arrow_down_black;
            viewHolder.imvArrow.setImageResource(iconArrow);
            viewHolder.tvBrand.setText(promotionBrandModel.name);
            // The image loader loads the logo into the reused ImageView, using the app's
            // gray-background display options.
            imageLoader.displayImage(promotionBrandModel.logo, viewHolder.imvLogo, RDApplication.getDisplayGrayBgImageOptions());

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids from getGroupId and getChildId are plain positions, so they are not stable across
        // data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Takes over the caller's list instead of copying it. When a different list is passed, the
     * list held until now is first cleared in place, so anyone still holding it sees it empty.
     * Passing the same list again only triggers a refresh.
     */
    public void setData(ArrayList<PromotionBrandModel> data) {
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    private void populatePromoCodes(LinearLayout linearLayoutCode, ArrayList<String> proCodes, String brandColor) {
        // Removes codes left from the view's previous bind before rebuilding.
        linearLayoutCode.removeAllViews();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Row width limit in pixels: the display width minus 150, so 930 on a 1080-pixel-wide
        // screen. It is taken from the whole display, not from the row's parent.
        int width = size.x - 150;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setLayoutParams(layoutParams);
        // Lays the codes into rows, each its own LinearLayout. The running width starts with the
        // "code" label, then adds each code and each slash. For example, with a limit of 930, a
        // label of 100, two codes of 400 and a slash of 20 total 920, so all of them stay on the
        // first row.
        if (proCodes != null && proCodes.size() > 0) {
            int size_ = proCodes.size();
            TextView tvStaticCode = getTextView(context.getString(R.string.code), brandColor, false);
            rowLayout.addView(tvStaticCode);
            // measure(0, 0) asks for the natural, unconstrained size, since these views have not
            // been laid out yet.
            tvStaticCode.measure(0, 0);
            int totalWidth = tvStaticCode.getMeasuredWidth();
            for (int i = 0; i < size_; i++) {
                String proCodeDes = proCodes.get(i);
                TextView textProCode = getTextView(proCodeDes, brandColor, true);
                textProCode.measure(0, 0);
                totalWidth += textProCode.getMeasuredWidth();
                // Start a new row when the codes no longer fit the screen width
                if (totalWidth >= width) {
                    // When a code reaches the limit, the current row is committed and the code
                    // opens a new row, counting only its own width. If the first code already
                    // exceeds the limit, a row holding only the label is committed.
                    linearLayoutCode.addView(rowLayout);
                    rowLayout = new LinearLayout(context);
                    rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    totalWidth = textProCode.getMeasuredWidth();
                }
                rowLayout.addView(textProCode);
                // No slash follows the last code. A slash's width counts toward its row, but a
                // slash never starts a new row.
                if (i != size_ - 1) {
                    TextView tvSlash = getTextView("/", brandColor, false);
                    tvSlash.measure(0, 0);
                    totalWidth += tvSlash.getMeasuredWidth();
                    rowLayout.addView(tvSlash);
                }
            }
            linearLayoutCode.addView(rowLayout);
        } else {
            // A null or empty code list shows a single "no promo code" text instead.
            linearLayoutCode.addView(getTextView(context.getString(R.string.no_promo_code), brandColor, false));
        }
    }

    private TextView getTextView(final String proCode, final String brandColor, boolean isPromoCode) {
        TextView textPromoCode = new TextView(context);
        textPromoCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textPromoCode.setText(proCode);
        // Color.parseColor throws IllegalArgumentException if brandColor cannot be parsed as a
        // color.
        textPromoCode.setTextColor(Color.parseColor(brandColor));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10-pixel end margin spaces labels, codes and slashes. It is not included in the
        // measured widths used for wrapping.
        layoutParams.setMarginEnd(10);
        textPromoCode.setLayoutParams(layoutParams);
        // Promo code: underlined and copied to the clipboard on click
        if (isPromoCode) {
            textPromoCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            textPromoCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the exact code string this view was built with, captured through the
                    // final parameter.
                    ClipData clip = ClipData.newPlainText("text", proCode);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(context, context.getString(R.string.code_copied), Toast.LENGTH_SHORT).show();
                }
            });
        }
        return textPromoCode;
    }

    private void handleBookNow(PromotionBrandModel promotionBrandModel) {
        // A null or empty link does nothing, and so does the "promotion" keyword below.
        if(!TextUtils.isEmpty(promotionBrandModel.externalLink)) {
            switch (promotionBrandModel.externalLink){
                // Known keywords open an in-app screen of the hosting activity. The three trip
                // keywords differ only in the number passed along with the location.
                case "ryde_carpool":
                    context.v5openCreateTrip(location, 1);
                    break;
                case "ryde_taxi":
                    context.v5openCreateTrip(location, 13);
                    break;
                case "rydepet":
                    context.v5openCreateTrip(location, 5);
                    break;
                case "credits":
                    context.openRydeCredits();
                    break;
                case "insurance":
                    context.v5openInsuranceFragment();
                    break;
                case "promotion":
                    break;
                case "rydepay":
                    context.openPaymentOptions();
                    break;
                default: {
                    // Open the external link, falling back to the store link
                    PackageManager packageManager = context.getPackageManager();
                    // An intent is started only if some activity resolves it. If neither the link
                    // nor the store link resolves, the tap has no effect.
                    Intent openPromotionLink = new Intent(Intent.ACTION_VIEW, Uri.parse(promotionBrandModel.externalLink));
                    if (openPromotionLink.resolveActivity(packageManager) != null) {
                        context.startActivity(openPromotionLink);
                    } else {
                        Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse(promotionBrandModel.storeLink));
                        if(openStore.resolveActivity(packageManager) != null){
                            context.startActivity(openStore);
                        }
                    }
                }
            }

        }
    }

    /**
     * Holds a brand header's views, looked up once for each inflated view.
     */
    public static class GroupViewHolder {
        private ImageView imvLogo;
        private TextView tvBrand;
        private ImageView imvArrow;

        GroupViewHolder(View view) {
            tvBrand = (TextView) view.findViewById(R.id.tv_brand);
            imvLogo = (ImageView) view.findViewById(R.id.imv_logo);
            imvArrow = (ImageView) view.findViewById(R.id.imv_arrow);
        }
    }

    /**
     * Holds a promotion row's views. lyProCodes is the container that populatePromoCodes fills.
     */
    public static class ChildVieHolder {
        private TextView tvTitle;
        private TextView tvDescription;
        private LinearLayout lyProCodes;

        ChildVieHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDescription = (TextView) view.findViewById(R.id.tv_description);
            lyProCodes = (LinearLayout) view.findViewById(R.id.ly_promo_codes);
        }
    }

    /**
     * Holds the footer's views. A new holder is built on each bind.
     */
    public static class FooterViewHolder {
        private TextView tvUpdatedAt;
        private Button btnBookNow;

        FooterViewHolder(View view) {
            tvUpdatedAt = (TextView) view.findViewById(R.id.tv_updated_at);
            btnBookNow = (Button) view.findViewById(R.id.btn_book_now);

        }
    }

    /**
     * Keeps the contact row's root view so the click listener covers the whole row.
     */
    public static class GroupFooterViewHolder {
        View view;

        GroupFooterViewHolder(View view) {
            this.view = view;
        }
    }
}
