/*
 * Builds a search bar in code with a fixed height of 48dp. An underlined text field spans the full
 * width; the search icon, back icon and progress spinner share the start slot, and a clear button
 * sits in the end slot. Focus, text and editor-action events from the field go to a
 * SearchViewPresenter, which calls back through the overridden View methods such as refreshClear
 * and refreshActiveStateIndicator, and this view then animates its icons. Debounce, minimum-length
 * and listener settings are handed straight to the presenter. Colours start from the app theme,
 * XML attributes can override them, and applyTheme replaces them again when the view has a
 * recognised chameleon style.
 */
package com.sydato.android.spaces.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.component.TextFieldBoxEditText;
import com.sydato.ui.component.search.SearchViewHelpers;
import com.sydato.ui.component.search.SearchViewPresenter;
import com.sydato.ui.component.search.SearchViewPresenterOnEditorActionListener;
import com.sydato.ui.component.search.SearchViewPresenterOnFocusChangeListener;
import com.sydato.ui.component.search.SearchViewPresenterTextWatcher;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.animation.EmptyAnimatorListener;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.CursorUtil;
import com.sydato.util.KeyboardUtil;

public class ComponentTextFieldBoxSearchView extends FrameLayout implements SearchViewPresenter.View,
        SearchViewHelpers,
        View.OnClickListener,
        AppThemeThemeable {

    /**
     * Target state for the clear button; the animation end callback reads it when the animation
     * finishes, not when it started.
     */
    private boolean isShowingClear = false;
    /**
     * Last active state passed to refreshActiveStateIndicator(boolean); setActive goes through the
     * presenter rather than writing it here.
     */
    private boolean isActive = false;

    private final AppCompatImageView searchIcon;
    private final AppCompatImageView backIcon;
    private final AppCompatImageView clear;
    private final TextFieldBoxEditText editText;
    private final ProgressBar loading;

    /**
     * Screen density, used to turn the progress bar's 12dp padding into pixels.
     */
    private final float PX_PER_DP;
    private int underlineColorNormal;
    private int underlineColorActivated;
    private int backgroundReferenceColor;
    /**
     * 48dp in pixels: the bar's forced height, the side of each icon square and the text field's
     * side padding that keeps text clear of the icons, e.g. 144px at density 3.
     */
    @Px
    private final int SIZE_PX;

    /**
     * Created in the constructor; the back icon's click lambda reads this field only when clicked,
     * so it is already set by then.
     */
    private SearchViewPresenter presenter;
    /**
     * The one watcher instance, kept so attachTextWatcher and detachTextWatcher add and remove the
     * same object.
     */
    private SearchViewPresenterTextWatcher textWatcher;

    public ComponentTextFieldBoxSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both sizes must be computed before the child views are built, because createEditText
        // reads SIZE_PX and createProgressBar reads PX_PER_DP.
        PX_PER_DP = context.getResources().getDisplayMetrics().density;
        SIZE_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        searchIcon = createImageView(context, attrs, R.id.componentSearchViewSearchButton);
        searchIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        backIcon = createImageView(context, attrs, R.id.componentSearchViewBackButton);
        backIcon.setContentDescription(context.getString(R.string.BACK));
        clear = createImageView(context, attrs, R.id.componentSearchViewClearButton);
        clear.setContentDescription(context.getString(R.string.CLEAR_TEXT_DESCRIPTION));
        editText = createEditText(context, attrs);
        loading = createProgressBar(context, attrs);
        loading.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Theme defaults; each one below is replaced only if the XML sets the matching attribute.
        int hintColor = AppThemeUtil.getColor(context, R.color.app_bgd_text_sub);
        underlineColorNormal = AppThemeUtil.getColor(context, R.color.app_bgd_icon_secondary);
        underlineColorActivated = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary);
        backgroundReferenceColor = AppThemeUtil.getColor(context, R.color.app_bgd);

        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComponentTextFieldBoxSearchView);
        try {
            searchIcon.setImageDrawable(loadImage(a.getResourceId(R.styleable.ComponentTextFieldBoxSearchView_tfbsSearchIcon, 0),
                    a.getResourceId(R.styleable.ComponentTextFieldBoxSearchView_tfbsSearchIconTint, 0)));
            backIcon.setImageDrawable(loadImage(a.getResourceId(R.styleable.ComponentTextFieldBoxSearchView_tfbsBackIcon, 0),
                    a.getResourceId(R.styleable.ComponentTextFieldBoxSearchView_tfbsBackIconTint, 0)));
            clear.setImageDrawable(loadImage(a.getResourceId(R.styleable.ComponentTextFieldBoxSearchView_tfbsClearIcon, 0),
                    a.getResourceId(R.styleable.ComponentTextFieldBoxSearchView_tfbsClearIconTint, 0)));
            editText.setHint(a.getString(R.styleable.ComponentTextFieldBoxSearchView_tfbsHintText));
            // getColor falls back to the theme default read above when the attribute is absent.
            hintColor = a.getColor(R.styleable.ComponentTextFieldBoxSearchView_tfbsHintColor, hintColor);
            underlineColorNormal = a.getColor(R.styleable.ComponentTextFieldBoxSearchView_tfbsUnderlineColorNormal, underlineColorNormal);
            underlineColorActivated = a.getColor(R.styleable.ComponentTextFieldBoxSearchView_tfbsUnderlineColorActivated, underlineColorActivated);
            backgroundReferenceColor = a.getColor(R.styleable.ComponentTextFieldBoxSearchView_tfbsBackgroundColor, backgroundReferenceColor);
        } finally {
            a.recycle();
        }


        backIcon.setOnClickListener(v -> presenter.onBackClicked());
        editText.setHintTextColor(hintColor);
        editText.setUnderlineColorNormal(underlineColorNormal);
        editText.setUnderlineColorActivated(underlineColorActivated);
        editText.setBackgroundReferenceColor(backgroundReferenceColor);

        // Every child goes into an inner container, which becomes this view's single child, full
        // width and SIZE_PX tall.
        FrameLayout container = new FrameLayout(context, attrs);
        container.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, SIZE_PX));
        container.addView(editText, getEditTextLayoutParams());
        // The search and back icons share the same start slot and overlap;
        // refreshActiveStateIndicator decides which one shows.
        container.addView(searchIcon, getBackLayoutParams());
        container.addView(backIcon, getBackLayoutParams());
        container.addView(clear, getSearchIconLayoutParams());
        container.addView(loading, getLoadingLayoutParams());
        // At first only the text field and the search icon are shown; the back icon, clear button
        // and spinner start GONE.
        backIcon.setVisibility(GONE);
        clear.setVisibility(GONE);
        clear.setOnClickListener(this);
        loading.setVisibility(GONE);

        addView(container);

        // The presenter is created only after the views exist, because setView hands it this fully
        // built view.
        presenter = new SearchViewPresenter();
        // Wraps an android.os.Handler, bound to the Looper of the thread that builds the view, so
        // the presenter can schedule and cancel delayed runnables.
        presenter.setView(this, new SearchViewPresenter.Handler() {
            private android.os.Handler handler = new android.os.Handler();

            @Override
            public void postDelayed(Runnable runnable, long delayMillis) {
                handler.postDelayed(runnable, delayMillis);
            }

            @Override
            public void removeCallbacks(Runnable runnable) {
                handler.removeCallbacks(runnable);
            }
        });

        // Each listener wraps the presenter, so they can be attached only after it exists; the
        // text watcher is attached here from the start.
        editText.setOnFocusChangeListener(new SearchViewPresenterOnFocusChangeListener(presenter));
        textWatcher = new SearchViewPresenterTextWatcher(presenter);
        SearchViewPresenterOnEditorActionListener onEditorActionListener = new SearchViewPresenterOnEditorActionListener(presenter);
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Built with null attrs and styled from the theme attribute, so XML attributes of the search
     * view do not reach the field. The IME shows a search action key and no full-screen extract
     * UI.
     */
    private TextFieldBoxEditText createEditText(Context context, AttributeSet attrs) {
        TextFieldBoxEditText editText = new TextFieldBoxEditText(context, null, R.attr.componentTextFieldBoxSearchViewStyle);
        StyleUtil.setStyle(editText, R.attr.componentTextFieldBoxSearchViewStyle);
        editText.setId(R.id.componentSearchViewEditText);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        editText.setPadding(SIZE_PX, editText.getPaddingTop(), SIZE_PX, editText.getPaddingBottom());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        return editText;
    }

    /**
     * The ContextThemeWrapper applies the toolbar-button style to each icon, and the round ripple
     * gives touch feedback.
     */
    private AppCompatImageView createImageView(Context context, AttributeSet attrs, @IdRes int id) {
        Context buttonContext = new ContextThemeWrapper(context, R.style.Button_Toolbar_SearchView);
        AppCompatImageView imageView = new AppCompatImageView(buttonContext, attrs);
        imageView.setId(id);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundResource(R.drawable.ripple_round);
        return imageView;
    }

    /**
     * The 12dp padding on each side of the 48dp square leaves a 24dp spinner, e.g. at density 2 a
     * 96px box with 24px padding each side and a 48px spinner.
     */
    private ProgressBar createProgressBar(Context context, AttributeSet attrs) {
        Context progressBarContext = new ContextThemeWrapper(context, R.style.Progress_Small);
        ProgressBar progressBar = new ProgressBar(progressBarContext, attrs);
        progressBar.setId(R.id.componentSearchViewProgressBar);
        // The density is multiplied before the cast to int, so density 2.75 gives 2.75*12 = 33px.
        progressBar.setPaddingRelative((int) (PX_PER_DP * 12), (int) (PX_PER_DP * 12), (int) (PX_PER_DP * 12), (int) (PX_PER_DP * 12));
        return progressBar;
    }

    /**
     * Used for both the search and back icons, so they stack in the same start square.
     */
    private FrameLayout.LayoutParams getBackLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SIZE_PX, SIZE_PX);
        layoutParams.gravity = Gravity.START;
        return layoutParams;
    }

    /**
     * Full width, so the icons draw over the field's padded edges.
     */
    private FrameLayout.LayoutParams getEditTextLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SIZE_PX);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    /**
     * Used for the clear button, placing it in the end square.
     */
    private FrameLayout.LayoutParams getSearchIconLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SIZE_PX, SIZE_PX);
        layoutParams.gravity = Gravity.END;
        return layoutParams;
    }

    /**
     * The spinner uses the same start square as the search and back icons.
     */
    private FrameLayout.LayoutParams getLoadingLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SIZE_PX, SIZE_PX);
        layoutParams.gravity = Gravity.START;
        return layoutParams;
    }

    /**
     * Passes both resource ids to DrawableUtil.tint, which returns the tinted drawable.
     */
    private Drawable loadImage(@DrawableRes int drawableRes, @ColorRes int tintRes) {
        return DrawableUtil.tint(getContext(), drawableRes, tintRes);
    }

    /**
     * Runs after applyTheme restyles the field and restores SIZE_PX on both sides; vertical
     * padding ends at 0, unlike at construction, where the existing top and bottom padding were
     * kept.
     */
    private void refreshEditTextPadding() {
        // Clear the padding before applying it again.
        editText.setPadding(0, 0, 0, 0);
        editText.setPadding(SIZE_PX, 0, SIZE_PX, 0);
    }

    /**
     * Listener registration is held by the presenter, not by this view.
     */
    @Override
    public void addSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener) {
        presenter.addSearchFocusListener(searchFocusListener);
    }

    @Override
    public void addSearchListener(SearchViewPresenter.SearchListener searchListener) {
        presenter.addSearchListener(searchListener);
    }

    /**
     * Replaces the colours taken from the theme and XML at construction with those of the given
     * AppTheme, picked by this view's chameleon style.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        int style = StyleUtil.getChameleonStyle(this);
        // -1 means the view has no chameleon style, so nothing changes, including the cursor and
        // padding.
        if (style == -1) {
            return;
        }
        // Narrows the style to one of the two known parents; any other result falls to default,
        // which changes only the cursor colour and the padding.
        style = ChameleonStyleGraph.INSTANCE.findClosestParent(style, R.style.SearchTextBox, R.style.SearchTextBox_Navbar);

        CursorUtil.setCursorColor(editText, theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        switch (style) {
            // Content-area variant: colours come from the APP_BGD group of theme keys.
            case R.style.SearchTextBox: {
                StyleUtil.setStyle(editText, R.style.GuidebookWidget_TextFieldBoxSearch);
                editText.setBackgroundReferenceColor(theme.get(ThemeColor.APP_BGD));
                editText.setUnderlineColorNormal(theme.get(ThemeColor.APP_BGD_ICON_SECONDARY));
                editText.setUnderlineColorActivated(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
                setSearchImageTint(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
                setBackImageTint(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
                setClearImageTint(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
                loading.setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_TEXT_SUB)));
                break;
            }
            // Navbar variant: the same steps, with colours from the NAVBAR group of theme keys.
            case R.style.SearchTextBox_Navbar: {
                StyleUtil.setStyle(editText, R.style.GuidebookWidget_TextFieldBoxSearch_Navbar);
                editText.setBackgroundReferenceColor(theme.get(ThemeColor.NAVBAR_BGD));
                editText.setUnderlineColorNormal(theme.get(ThemeColor.NAVBAR_ICON_SUB));
                editText.setUnderlineColorActivated(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
                setSearchImageTint(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
                setBackImageTint(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
                setClearImageTint(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
                loading.setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.NAVBAR_TEXT_SUB)));
                break;
            }
            default:
                break;
        }
        refreshEditTextPadding();
    }

    /**
     * Between detachTextWatcher and this call, text changes such as setSearchText do not reach the
     * presenter.
     */
    @Override
    public void attachTextWatcher() {
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void detachTextWatcher() {
        editText.removeTextChangedListener(textWatcher);
    }

    /**
     * Only shows the keyboard through KeyboardUtil, the same as showKeyboard.
     */
    public void focusEditText() {
        KeyboardUtil.showKeyboard(getContext(), editText);
    }

    /**
     * Returns the value stored by refreshActiveStateIndicator(boolean), which may differ from what
     * was last passed to setActive.
     */
    public boolean getActive() {
        return isActive;
    }

    @Override
    public long getDebounceMillis() {
        return presenter.getDebounceMillis();
    }

    @Override
    public int getMinCharacters() {
        return presenter.getMinCharacters();
    }

    /**
     * Returns the current text of the field as a String.
     */
    @Override
    public String getSearchText() {
        return editText.getText().toString();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(getContext(), editText);
    }

    /**
     * Registered only on the clear button; the id check sends only that button's clicks to the
     * presenter.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == clear.getId()) {
            presenter.onClearClicked();
        }
    }

    /**
     * Forces the height to exactly SIZE_PX whatever the parent asks; the width spec passes through
     * unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(SIZE_PX, MeasureSpec.EXACTLY));
    }

    /**
     * Stores the state first, because the animation callbacks read the field, not the argument.
     */
    @Override
    public void refreshActiveStateIndicator(boolean isActive) {
        this.isActive = isActive;
        refreshActiveStateIndicator();
    }

    /**
     * Stores the state first so the animation and its end callback use the new value.
     */
    @Override
    public void refreshClear(boolean isShowingClear) {
        this.isShowingClear = isShowingClear;
        refreshClear();
    }

    @Override
    public void removeSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener) {
        presenter.removeSearchFocusListener(searchFocusListener);
    }

    @Override
    public void removeSearchListener(SearchViewPresenter.SearchListener searchListener) {
        presenter.removeSearchListener(searchListener);
    }

    /**
     * The presenter decides whether and when to call refreshActiveStateIndicator back on this
     * view.
     */
    public void setActive(boolean isActive) {
        presenter.refreshActiveIndicator(isActive);
    }

    public void setBackImageResource(@DrawableRes int drawableRes) {
        backIcon.setImageResource(drawableRes);
    }

    /**
     * setColorFilter with a plain colour uses SRC_ATOP, so the colour replaces the drawable's
     * opaque pixels on top of any tint from loadImage.
     */
    public void setBackImageTint(@ColorInt int tint) {
        backIcon.setColorFilter(tint);
    }

    /**
     * Resolves the colour resource with the current context before applying it.
     */
    public void setBackImageTintResource(@ColorRes int tintRes) {
        setBackImageTint(ContextCompat.getColor(getContext(), tintRes));
    }

    public void setClearImageTint(@ColorInt int tint) {
        clear.setColorFilter(tint);
    }

    public void setClearImageTintResource(@ColorRes int tintRes) {
        setClearImageTint(ContextCompat.getColor(getContext(), tintRes));
    }

    /**
     * Switches visibility at once without animation, unlike refreshClear.
     */
    @Override
    public void setClearVisibility(boolean clearVisibility) {
        clear.setVisibility(clearVisibility ? VISIBLE : GONE);
    }

    @Override
    public void setDebounceMillis(long debounceMillis) {
        presenter.setDebounceMillis(debounceMillis);
    }

    public void setEditTextHintResource(@StringRes int hintRes) {
        editText.setHint(hintRes);
    }

    @Override
    public void setMinCharacters(int minCharacters) {
        presenter.setMinCharacters(minCharacters);
    }

    @Override
    public void setQueryLengthListener(SearchViewPresenter.QueryLengthListener queryLengthListener) {
        presenter.setQueryLengthListener(queryLengthListener);
    }

    public void setSearchIconImageResource(@DrawableRes int drawableRes) {
        searchIcon.setImageResource(drawableRes);
    }

    public void setSearchImageTint(@ColorInt int tint) {
        searchIcon.setColorFilter(tint);
    }

    /**
     * If the watcher is attached, this change is passed on to the presenter like typed text.
     */
    @Override
    public void setSearchText(@Nullable String text) {
        editText.setText(text);
    }

    @Override
    public void showKeyboard() {
        KeyboardUtil.showKeyboard(getContext(), editText);
    }

    /**
     * Clearing focus fires the focus-change listener that wraps the presenter, and the keyboard is
     * then hidden.
     */
    public void unfocusEditText() {
        editText.clearFocus();
        hideKeyboard();
        KeyboardUtil.hideKeyboard(getContext(), editText);
    }

    /**
     * Showing: the button starts at scale 0 and alpha 0, is made VISIBLE, grows to 1 over 300ms,
     * and the end callback sets rotation 0. Hiding: it starts at 1, shrinks to 0, and the end
     * callback sets rotation 120 and GONE.
     */
    private void refreshClear() {
        // clearAnimation stops only a view Animation; the property animation below is a separate
        // mechanism.
        clear.clearAnimation();
        clear.setScaleX(isShowingClear ? 0 : 1);
        clear.setScaleY(isShowingClear ? 0 : 1);
        clear.setAlpha(isShowingClear ? 0 : 1);
        clear.setVisibility(VISIBLE);
        clear
                .animate()
                .alpha(isShowingClear ? 1 : 0)
                .scaleX(isShowingClear ? 1 : 0)
                .scaleY(isShowingClear ? 1 : 0)
                .setDuration(300)
                .setListener(new EmptyAnimatorListener() {
                    // isShowingClear is read here at the end, so the final state follows the
                    // latest stored value.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        clear.setRotation(isShowingClear ? 0 : 120);
                        clear.setAlpha(isShowingClear ? 1 : 0);
                        clear.setVisibility(isShowingClear ? VISIBLE : GONE);
                    }
                })
                .start();
    }

    /**
     * The icon that stands for the active state is the back icon when the debounce is 0, and
     * otherwise the spinner. For example, activating with debounce 0 shrinks and fades out the
     * search icon while the back icon fades in.
     */
    public void refreshActiveStateIndicator() {
        View activeStateIcon = getDebounceMillis() == 0 ? backIcon : loading;
        // Running animations on both icons are cancelled first, so only the new animation's
        // listeners set the final values.
        searchIcon.animate().cancel();
        activeStateIcon.animate().cancel();
        searchIcon
                .animate()
                .alpha(isActive ? 0 : 1)
                .scaleX(isActive ? 0 : 1)
                .scaleY(isActive ? 0 : 1)
                .setDuration(300)
                .setListener(new EmptyAnimatorListener() {

                    // Before the fade, puts the search icon at the opposite end of the transition
                    // and makes it visible.
                    @Override
                    public void onAnimationStart(Animator animator) {
                        searchIcon.setScaleX(isActive ? 1 : 0);
                        searchIcon.setScaleY(isActive ? 1 : 0);
                        searchIcon.setAlpha(isActive ? 1 : 0);
                        searchIcon.setVisibility(VISIBLE);
                    }

                    // Sets the final values and makes the search icon clickable only while
                    // inactive.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        searchIcon.setScaleX(isActive ? 0 : 1);
                        searchIcon.setScaleY(isActive ? 0 : 1);
                        searchIcon.setAlpha(isActive ? 0 : 1);
                        searchIcon.setClickable(!isActive);
                    }
                })
                .start();
        // This icon only fades; scale is left unchanged.
        activeStateIcon
                .animate()
                .alpha(isActive ? 1 : 0)
                .setDuration(300)
                .setListener(new EmptyAnimatorListener() {
                    // Sets the starting alpha and makes the icon VISIBLE so the fade can be seen.
                    @Override
                    public void onAnimationStart(Animator animator) {
                        activeStateIcon.setAlpha(isActive ? 0 : 1);
                        activeStateIcon.setVisibility(VISIBLE);
                    }

                    // When inactive, the icon ends INVISIBLE rather than GONE, so it still takes
                    // up its slot.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        activeStateIcon.setVisibility(isActive ? VISIBLE : INVISIBLE);
                    }
                })
                .start();
    }
}
