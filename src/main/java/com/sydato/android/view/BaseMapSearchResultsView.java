package com.sydato.android.view;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.sydato.android.model.PoiSectionData;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guide.GuidePoiCategory;
import com.sydato.persistence.guide.GuidePoiCategoryDao;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * The results of a map search, listed by section in the search field's drop-down: the guide's
 * places, POIs (one section a category) and sessions whose names hold the query; a section with
 * no rows is left out. Subclasses say which sections a map's search reads.
 */
public abstract class BaseMapSearchResultsView {
    protected final Context context;
    protected final GuideDatabase database;
    private final MultipleChoiceView<MultipleChoiceView.Item> choices;

    protected BaseMapSearchResultsView(AutoCompleteTextView searchView, GuideDatabase database) {
        this.context = searchView.getContext();
        this.database = database;
        choices = new MultipleChoiceView<>(context);
        choices.attach(searchView);
    }

    public void search(String query, Guide guide) {
        choices.clear();
        addSections(query, guide);
    }

    protected abstract void addSections(String query, Guide guide);

    protected void addSection(String header, MultipleChoiceView.ContentData<? extends MultipleChoiceView.Item> data) {
        if (data.getCount() > 0) {
            choices.addSection(header, data);
        }
    }

    /** One section a POI category, in the categories' rank order. */
    protected void addPoiSections(String query, boolean googleMap) {
        for (GuidePoiCategory category : database.getSession().getGuidePoiCategoryDao().queryBuilder()
                .orderAsc(GuidePoiCategoryDao.Properties.Rank).list()) {
            addSection(category.getName(), new PoiSectionData(googleMap
                    ? database.queryGoogleMapPoiCategory(query, category.getId())
                    : database.queryMapPoiCategory(query, category.getId())));
        }
    }
}
