package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list split into sections: a section starts at each position tagged with tagSection and runs to
 * the next tagged one. While the list scrolls, the listener hears of the section of the first
 * visible row whenever that section changes.
 */
public class SectionListView extends ListView {

    public interface SectionListener {
        void onSectionChanged(int sectionIndex, Object sectionTag);
    }

    private final SparseArray<Object> sectionTags = new SparseArray<>();
    private SectionListener sectionListener;
    private int currentSection = -1;

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateSection(firstVisibleItem);
            }
        });
    }

    public void setSectionListener(SectionListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    public void clearTags() {
        sectionTags.clear();
        currentSection = -1;
    }

    public void tagSection(int position, Object tag) {
        sectionTags.put(position, tag);
        currentSection = -1;
        updateSection(getFirstVisiblePosition());
    }

    private void updateSection(int firstVisibleItem) {
        int section = -1;
        for (int i = 0; i < sectionTags.size() && sectionTags.keyAt(i) <= firstVisibleItem; i++) {
            section = i;
        }
        if (section != -1 && section != currentSection) {
            currentSection = section;
            if (sectionListener != null) {
                sectionListener.onSectionChanged(section, sectionTags.valueAt(section));
            }
        }
    }
}
