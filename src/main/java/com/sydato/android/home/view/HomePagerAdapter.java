/*
 * Supplies the three home pager pages by inflating one layout per position: my guides, explore and
 * find guides, in that order. Each inflated page is added to the container and returned as its own
 * key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.sydato.android.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sydato.android.R;

public class HomePagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 3;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int layoutId;
        switch (position) {
            case 0:
                layoutId = R.layout.view_home_my_guides_page;
                break;
            case 1:
                layoutId = R.layout.view_home_explore_page;
                break;
            case 2:
                layoutId = R.layout.view_home_find_guides_page;
                break;
            default:
                // Positions outside 0 to 2 are not requested while getCount returns 3.
                throw new IndexOutOfBoundsException();
        }

        View item = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);

        container.addView(item);

        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
