/*
 * Abstract clickable row for one category that shows the category's name and icon and opens the
 * category detail screen on tap. The icon is tinted only when the bound category reports itself
 * tintable. Subclasses choose the tint color through getTintResource, which the constructor reads
 * once to build a shared filter.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.home.list.CategoryDetailActivity;
import com.sydato.bindableadapter.Bindable;
import com.sydato.persistence.home.Category;
import com.sydato.ui.theme.AppThemeThemeable;

public abstract class CategoryItemView extends LinearLayout
        implements Bindable<Category>, View.OnClickListener, AppThemeThemeable {

    protected Category currentItem;

    private TextView categoryName;
    protected ImageSetImageView categoryIcon;
    protected PorterDuffColorFilter colorFilter;


    public CategoryItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        // getTintResource runs inside this constructor, before subclass field initializers, so an
        // override must return its color without relying on instance state.
        colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, getTintResource()),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onClick(View view) {
        // This relies on bindObject having stored currentItem, and the last argument tags the
        // source as the categories list.
        CategoryDetailActivity.start(
                view.getContext(),
                currentItem.getId(),
                currentItem.getName(),
                "categories");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        categoryIcon = this.findViewById(R.id.categoryIcon);
        categoryName = this.findViewById(R.id.categoryName);
    }

    @Override
    public void bindObject(Category object) {
        currentItem = object;
        // Passing null clears a filter left by a previously bound category when the view is
        // reused.
        categoryIcon.setColorFilter(object.isTintable() ? colorFilter : null);
        categoryIcon.setUrl(object.getIcon());
        categoryName.setText(object.getName());
    }

    @ColorRes
    protected abstract int getTintResource();
}
