/*
 * Pager adapter over a list of pages, where each page inflates its own view and that view doubles
 * as the pager's key object. A view-to-page map lets the adapter tell the pager, after list
 * changes, where an existing view's page now sits or that it is gone, so added, removed and
 * reordered pages refresh.
 */
package com.sydato.ui.ui.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter<T extends Page> extends PagerAdapter {

    private final LayoutInflater inflater;
    private List<T> pages = new ArrayList<>();
    private final Map<Object, T> viewPages = new HashMap<>();

    public ViewPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void addPage(T page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    public void addPage(int i, T page) {
        pages.add(i, page);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drop the mapping too, so the map holds only views currently attached.
        viewPages.remove(object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public T getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        T page = viewPages.get(object);
        // Example: a view whose page was removed gives -1, reported as POSITION_NONE so the pager
        // destroys it; a page shifted from index 2 to 3 reports 3.
        int index = page == null ? -1 : pages.indexOf(page);
        return index == -1 ? POSITION_NONE : index;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void removePage(T page) {
        pages.remove(page);
        notifyDataSetChanged();
    }

    public void setPages(List<T> pages) {
        if (pages == null) {
            throw new NullPointerException();
        }
        // Keeps the caller's list itself rather than a copy.
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        T page = pages.get(position);
        View view = page.inflate(inflater, container);
        container.addView(view);
        viewPages.put(view, page);
        return view;
    }

}
