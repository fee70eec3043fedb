package com.sydato.ui.themeable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.sydato.chameleon.ReplacesView;
import com.sydato.crashlogger.CrashLogger;

import java.lang.reflect.Field;

@ReplacesView(viewClass = SearchView.class)
public class GBSearchView extends SearchView {
    public GBSearchView(Context context) {
        super(context);
    }

    public GBSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads SearchView's private mCloseButton by reflection. It logs and returns null when the
     * field is absent or inaccessible.
     */
    @Nullable
    private ImageView getCloseButton() {
        try {
            Field closeButtonField = SearchView.class.getDeclaredField("mCloseButton");
            closeButtonField.setAccessible(true);
            return (ImageView) closeButtonField.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the private mSearchSrcTextView the same way, returning null after logging on failure.
     */
    @Nullable
    private SearchAutoComplete getSearchAutoComplete() {
        try {
            Field mSearchSrcTextViewField = SearchView.class.getDeclaredField("mSearchSrcTextView");
            mSearchSrcTextViewField.setAccessible(true);
            return (SearchAutoComplete) mSearchSrcTextViewField.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Looks up the close button by AppCompat's id and returns quietly if it is absent.
     * ImageView.setColorFilter(int) tints the button in SRC_ATOP mode.
     */
    public void setCloseButtonTint(@ColorInt int tint) {
        ImageView clearBtn = (ImageView) findViewById(R.id.search_close_btn);
        if (clearBtn == null)
            return;

        clearBtn.setColorFilter(tint);
    }

    /**
     * Reads the cursor drawable resource id from TextView and loads that drawable. It tints it
     * with SRC_IN, which keeps the cursor's shape but replaces its colour, and writes the drawable
     * into the editor's mCursorDrawable as a two-slot array sharing one instance. Any exception is
     * logged and the cursor keeps its old look.
     */
    public void setCursorColor(@ColorInt int color) {
        SearchView.SearchAutoComplete searchTextView = (SearchView.SearchAutoComplete)
                findViewById(com.sydato.ui.R.id.search_src_text);
        // The text appearance is applied before the try block, so it takes effect even when the
        // cursor tint fails.
        searchTextView.setTextAppearance(getContext(), com.sydato.ui.R.style.GuidebookWidget_EditText_ActionBar);
        try {
            Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableResField.setAccessible(true);
            int cursorDrawableRes = cursorDrawableResField.getInt(searchTextView);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(searchTextView);

            Drawable drawable = ContextCompat.getDrawable(getContext(), cursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {drawable, drawable};

            Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            cursorDrawableField.set(editor, drawables);
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.logException(e);
        }
    }

    public void setHintColor(@ColorInt int color) {
        EditText searchEditText = (EditText) findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(color);
    }

    public void setTextColor(@ColorInt int color) {
        android.widget.EditText searchEditText = (EditText) findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(color);
    }
}
