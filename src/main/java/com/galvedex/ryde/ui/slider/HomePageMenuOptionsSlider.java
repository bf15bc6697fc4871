/*
 * Combines a SliderViewPager with a row of dot indicators, both inflated from view_image_slider.
 * setAdapter serves a caller-built list of page views to the pager and builds one dot per page.
 * The shared page change listener dims every dot but the current one. Calling setAdapter again
 * replaces the adapter and rebuilds the dots.
 */
package com.galvedex.ryde.ui.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarano.ryde.R;

import java.util.List;

/**
 * Home menu of service icons laid out on pages that slide sideways, with one dot per page marking
 * the page shown. The dots are hidden when all icons fit on one page.
 */
public class HomePageMenuOptionsSlider extends LinearLayout {

    private final SliderViewPager imageSlider;
    private final LinearLayout pageIndicator;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public HomePageMenuOptionsSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_image_slider, this, true);
        imageSlider = findViewById(R.id.image_slider);
        pageIndicator = findViewById(R.id.page_indicator);
    }

    public void setAdapter(List<? extends View> pages, int iconCount) {
        imageSlider.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                // A view may have only one parent, so a page still attached elsewhere is detached
                // first; adding it otherwise throws.
                if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing is enough, because the list keeps the views for reuse.
                container.removeView((View) object);
            }
        });
        pageIndicator.removeAllViews();
        // Dots show only for two or more pages and a positive iconCount; one page or zero icons
        // hide the row.
        pageIndicator.setVisibility(pages.size() > 1 && iconCount > 0 ? VISIBLE : GONE);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(android.R.drawable.presence_invisible);
            pageIndicator.addView(dot);
        }
        // Lights the first dot for the first page.
        selectDot(0);
        // Removing before adding keeps a single registration however often setAdapter runs.
        imageSlider.removeOnPageChangeListener(pageChangeListener);
        imageSlider.addOnPageChangeListener(pageChangeListener);
    }

    private void selectDot(int position) {
        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            // The current page's dot is opaque and the rest are at 30 percent.
            pageIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
