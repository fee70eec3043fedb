package com.sydato.android.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sydato.android.persistence.GuidebookDBAdapter;
import com.sydato.module_common.activity.ModuleActivity;
import com.sydato.persistence.guideset.guide.GuideSummary;

/**
 * A module screen built around one list, as ListActivity is: the subclass's layout holds the list
 * (android.R.id.list) and the view shown while it is empty (android.R.id.empty); a click on a row
 * goes to onListItemClick. The guide's summary is at hand, and the guide's database can be opened.
 */
public abstract class ModularListActivity extends ModuleActivity {

    protected GuideSummary mGuideSummary;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getGuide() != null) {
            mGuideSummary = getGuide().getSummary();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        listView = (ListView) findViewById(android.R.id.list);
        if (listView != null) {
            View empty = findViewById(android.R.id.empty);
            if (empty != null) {
                listView.setEmptyView(empty);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClick(listView, view, position, id);
                }
            });
        }
    }

    /**
     * Called by the subclass once its screen is built.
     */
    protected void onCreated() {
    }

    public ListView getListView() {
        return listView;
    }

    public void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * The guide's own database, opened.
     */
    protected GuidebookDBAdapter openGuidebookDBAdapter(String productIdentifier) {
        return new GuidebookDBAdapter(this, productIdentifier).open();
    }
}
