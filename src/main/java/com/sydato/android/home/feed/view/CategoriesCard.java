/*
 * Card that shows a header above a list of categories. After inflation it looks up the header and
 * the recycler view and attaches one adapter built for the category row layout. Each bindObject
 * call passes the item to the header and replaces the adapter's items with the item's categories.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.home.feed.model.CategoriesItem;
import com.sydato.android.home.feed.view.header.CategoriesCardHeaderView;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.persistence.home.Category;

public class CategoriesCard extends HomeCard<CategoriesItem> {

    private CategoriesCardHeaderView headerView;
    private RecyclerView recyclerView;
    /**
     * The adapter is created with the field, so it exists before onFinishInflate attaches it, and
     * bindObject only swaps its items.
     */
    private BindableAdapter<Category, CategoryItemView> adapter =
            new BindableAdapter<>(R.layout.home_feed_category_row);


    public CategoriesCard(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.categoriesRecyclerView);
        headerView = findViewById(R.id.cardHeader);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindObject(CategoriesItem object) {
        headerView.bindObject(object);
        adapter.setItems(object.getCategories());
    }
}
