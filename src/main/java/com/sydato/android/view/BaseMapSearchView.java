/*
 * Abstract search box built on AutoCompleteTextView: every text change sends the current query and
 * guide to searchResultsView, which does the actual searching. A subclass must assign
 * searchResultsView, through its setDatabase, before any text changes; otherwise search throws,
 * and that includes the setText calls made by open and close. open and close are posted to the
 * view's message queue. They show or hide the soft keyboard, clear the text, flip isOpen and tell
 * the optional Listener. isOpen therefore changes only after the posted Runnable has run, not when
 * open or close returns.
 */
package com.sydato.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.sydato.android.R;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guideset.guide.Guide;

public abstract class BaseMapSearchView<ResultsView extends BaseMapSearchResultsView> extends AutoCompleteTextView {

    /**
     * May be null; it is passed unchanged to every search.
     */
    protected Guide guide;
    protected Listener listener;
    /**
     * Left null here; subclasses set it, and search refuses to run without it.
     */
    protected ResultsView searchResultsView;

    protected boolean isOpen = false;

    public BaseMapSearchView(final Context context) {
        super(context);
        init();
    }

    public BaseMapSearchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Clearing the text with setText("", false) skips the dropdown filter, but the TextWatcher
     * still fires, so search runs with an empty query.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void close() {
        this.post(new Runnable() {
            @Override
            public void run() {
                isOpen = false;
                setText("", false);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(BaseMapSearchView.this.getWindowToken(), 0);

                if (hasListener()) {
                    listener.onClose();
                }
            }
        });
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    protected boolean hasListener() {
        return this.listener != null;
    }

    protected void init() {
        setDropDownVerticalOffset(0);
        setDropDownBackgroundResource(R.drawable.popup_background);
        // The TextWatcher is registered once here; every edit, including each programmatic
        // setText, leads into search.
        addTextChangedListener(queryListener);
        setThreshold(0);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Setting the text to itself when focus is gained fires the TextWatcher, so the
                // current query is searched again.
                if (hasFocus) {
                    setText(getText());
                }
            }
        });
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    protected void replaceText(CharSequence text) {};

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean ret = super.onKeyPreIme(keyCode, event);
        // The back key is always reported as consumed so it does not leave the screen; the search
        // closes only on the key's release, so one press closes it once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) close();
            ret = true;
        }
        return super.onKeyPreIme(keyCode, event) || ret;
    }

    public void open() {
        this.post(new Runnable() {
            @Override
            public void run() {
                requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(BaseMapSearchView.this, 0);
                // Clearing the text starts an empty-query search before isOpen becomes true and
                // before the listener hears onOpen.
                setText("");
                isOpen = true;
                if (hasListener()) {
                    listener.onOpen();
                }
            }
        });
    }

    private final TextWatcher queryListener = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable){}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            search(s.toString(), guide);
        }
    };

    protected void search(String query, Guide guide) {
        // Fails fast when no subclass has set up the results view yet.
        if (searchResultsView == null) {
            throw new RuntimeException("Database not set.");
        }
        searchResultsView.search(query, guide);
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Implemented by subclasses to set up the search results view for the given database. **/
    public abstract void setDatabase(GuideDatabase database);

    public interface Listener {
        void onOpen();
        void onClose();
    }
}
