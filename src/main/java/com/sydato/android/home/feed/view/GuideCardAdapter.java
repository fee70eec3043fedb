package com.sydato.android.home.feed.view;

import androidx.annotation.LayoutRes;

import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.persistence.home.HomeGuide;

/**
 * Adapter of home guides shown as rows or cards; every bound view gets the method type of the
 * list it is in, for the download details it opens.
 */
public class GuideCardAdapter<VIEW extends GuideView> extends BindableAdapter<HomeGuide, VIEW> {

    private String methodType;

    public GuideCardAdapter(@LayoutRes int layoutRes) {
        super(layoutRes);
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
        notifyDataSetChanged();
    }

    @Override
    public void onBindBindableViewHolder(BindableViewHolder<HomeGuide, VIEW> bindableViewHolder, HomeGuide guide) {
        bindableViewHolder.getItemView().setMethodType(methodType);
        super.onBindBindableViewHolder(bindableViewHolder, guide);
    }
}
