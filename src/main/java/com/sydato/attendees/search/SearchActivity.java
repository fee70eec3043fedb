/*
 * An abstract search screen whose subclasses supply the layout and a search(String) handler.
 * onCreate inflates the layout and wires up the back button, the clear button and the text field.
 * It tints both icons from the current theme, or from a colour resource when no theme is set. Each
 * text change calls search with the full current text and shows the clear button only when the
 * text is not empty.
 */
package com.sydato.attendees.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.sydato.attendees.R;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.BaseAppTheme;

@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.ObservableActivity.class)
public abstract class SearchActivity extends Hilt_SearchActivity {
    /**
     * The layout must contain views with the ids backButton, clearButton and searchEditText,
     * because onCreate looks them up without null checks.
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void search(String text);

    protected EditText searchEditText;
    protected ImageView backButton;
    protected ImageView clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before any findViewById call below, or those lookups return
        // null.
        setContentView(getLayoutResId());

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(backButtonListener);

        clearButton = findViewById(R.id.clearButton);
        clearButton.setOnClickListener(clearButtonListener);

        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(textWatcher);

        // currentTheme is inherited state. When it is null, the navbar_icon_primary resource
        // colour is used instead.
        BaseAppTheme currentTheme = this.currentTheme;
        int iconColor = currentTheme != null
                ? currentTheme.get(ThemeColor.NAVBAR_ICON_PRIMARY)
                : ContextCompat.getColor(this, R.color.navbar_icon_primary);
        backButton.setColorFilter(iconColor);
        clearButton.setColorFilter(iconColor);
    }

    private View.OnClickListener backButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private View.OnClickListener clearButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clearing the text fires onTextChanged, so search("") runs and the clear button is
            // hidden.
            searchEditText.setText("");
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void afterTextChanged(Editable s) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // search runs on every text change with no delay. Until the first change, the clear
            // button keeps the visibility set in the layout.
            search(s.toString());
            clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    };
}
