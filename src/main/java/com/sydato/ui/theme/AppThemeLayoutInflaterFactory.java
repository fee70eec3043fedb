/*
 * Configures a ThemeLayoutInflaterFactory for AppTheme. It registers pairs of fully qualified
 * class names with substituteWidget, decides from marker interfaces which views end the theme
 * chain, and hands the theme to views that implement AppThemeThemeable. The first name in each
 * pair is a platform, library or app widget; the second is a class in com.sydato.ui.themeable or
 * in a library package.
 */
package com.sydato.ui.theme;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.chameleon.core.ThemeLayoutInflaterFactory;

public class AppThemeLayoutInflaterFactory extends ThemeLayoutInflaterFactory<AppTheme> {
    /**
     * Both arguments go unchanged to the base constructor, and no state is kept in this class.
     */
    public AppThemeLayoutInflaterFactory(AppCompatActivity mActivity, AppTheme defaultAppTheme) {
        super(mActivity, defaultAppTheme);
    }

    /**
     * Registers 45 pairs, one substituteWidget call for each.
     */
    @Override
    public void registerWidgets() {
        // Names are plain strings, so the compiler checks neither their spelling nor that the
        // classes exist; a renamed or moved class must be updated here by hand.
        substituteWidget("androidx.appcompat.widget.AppCompatTextView", "com.sydato.ui.themeable.ChameleonGBCompatTextView");
        substituteWidget("com.google.android.material.chip.Chip", "com.sydato.ui.themeable.ChameleonGBChip");
        substituteWidget("com.google.android.material.textfield.TextInputEditText", "com.sydato.ui.themeable.ChameleonGBTextInputEditText");
        // Matching is by exact name, so each framework class and its AppCompat or library
        // counterpart needs its own entry, as with AppCompatTextView above and
        // android.widget.TextView further down.
        substituteWidget("android.widget.LinearLayout", "com.sydato.ui.themeable.ChameleonGBLinearLayout");
        // Some replacements are declared inside androidx.appcompat.widget or
        // com.google.android.material.textfield rather than the themeable package, and their
        // strings must keep those package names.
        substituteWidget("androidx.appcompat.widget.AlertDialogLayout", "androidx.appcompat.widget.ChameleonGBAlertDialogLayout");
        substituteWidget("com.google.android.material.navigation.NavigationView", "com.sydato.ui.themeable.ChameleonGBNavigationView");
        substituteWidget("android.widget.ProgressBar", "com.sydato.ui.themeable.ChameleonGBProgressBar");
        substituteWidget("androidx.appcompat.widget.AppCompatImageView", "com.sydato.ui.themeable.ChameleonGBCompatImageView");
        substituteWidget("com.google.android.material.textfield.TextInputLayout", "com.google.android.material.textfield.ChameleonGBTextInputLayout");
        substituteWidget("com.sydato.materialscroller.AlphabetScroller", "com.sydato.ui.themeable.ChameleonGBAlphabetScroller");
        substituteWidget("android.widget.FrameLayout", "com.sydato.ui.themeable.ChameleonGBFrameLayout");
        substituteWidget("android.widget.ImageView", "com.sydato.ui.themeable.GBImageView");
        substituteWidget("androidx.appcompat.widget.DialogTitle", "androidx.appcompat.widget.ChameleonGBDialogTitle");
        substituteWidget("androidx.appcompat.widget.AppCompatCheckBox", "com.sydato.ui.themeable.GBCompatCheckBox");
        substituteWidget("com.google.android.material.appbar.AppBarLayout", "com.sydato.ui.themeable.ChameleonGBAppBarLayout");
        substituteWidget("androidx.appcompat.widget.AppCompatSpinner", "com.sydato.ui.themeable.ChameleonGBAppCompatSpinner");
        // android.widget.Toolbar and androidx.appcompat.widget.Toolbar are separate classes and
        // map to different replacements, ChameleonGBToolbar and ChameleonGBSupportToolbar.
        substituteWidget("android.widget.Toolbar", "com.sydato.ui.themeable.ChameleonGBToolbar");
        substituteWidget("com.google.android.material.floatingactionbutton.FloatingActionButton", "com.sydato.ui.themeable.ChameleonGBFloatingActionButton");
        substituteWidget("androidx.gridlayout.widget.GridLayout", "com.sydato.ui.themeable.ChameleonGBGridLayout");
        // android.widget.Button and AppCompatButton map to different classes (ChameleonGBButton
        // and GBAppCompatButton), so a change to button theming may need both.
        substituteWidget("android.widget.Button", "com.sydato.ui.themeable.ChameleonGBButton");
        substituteWidget("androidx.appcompat.widget.AppCompatRatingBar", "com.sydato.ui.themeable.ChameleonGBRatingBar");
        substituteWidget("com.sydato.ui.component.Callout", "com.sydato.ui.themeable.ChameleonGBCallout");
        substituteWidget("androidx.cardview.widget.CardView", "com.sydato.ui.themeable.ChameleonGBCardView");
        substituteWidget("com.sydato.ui.component.ComponentButton", "com.sydato.ui.themeable.ChameleonGBComponentButton");
        substituteWidget("androidx.appcompat.widget.AppCompatRadioButton", "com.sydato.ui.themeable.GBCompatRadioButton");
        substituteWidget("androidx.appcompat.widget.SwitchCompat", "com.sydato.ui.themeable.ChameleonGBSwitchCompat");
        substituteWidget("androidx.appcompat.widget.AppCompatImageButton", "com.sydato.ui.themeable.ChameleonGBCompatImageButton");
        substituteWidget("com.sydato.ui.component.ComponentEditText", "com.sydato.ui.themeable.ChameleonGBComponentEditText");
        substituteWidget("com.google.android.material.tabs.TabLayout", "com.sydato.ui.themeable.GBTabLayout");
        substituteWidget("androidx.swiperefreshlayout.widget.SwipeRefreshLayout", "com.sydato.ui.themeable.ChameleonGBSwipeRefreshLayout");
        substituteWidget("androidx.appcompat.widget.AppCompatEditText", "com.sydato.ui.themeable.ChameleonGBCompatEditText");
        // The source class sits in androidx.appcompat.view.menu, while its replacement is declared
        // in androidx.appcompat.widget.
        substituteWidget("androidx.appcompat.view.menu.ListMenuItemView", "androidx.appcompat.widget.GBListMenuItemView");
        substituteWidget("androidx.appcompat.widget.SearchView", "com.sydato.ui.themeable.ChameleonGBSearchView");
        substituteWidget("androidx.appcompat.widget.AppCompatButton", "com.sydato.ui.themeable.GBAppCompatButton");
        substituteWidget("androidx.appcompat.widget.ActionBarContextView", "androidx.appcompat.widget.ChameleonGBActionBarContextView");
        substituteWidget("com.google.android.material.appbar.CollapsingToolbarLayout", "com.sydato.ui.themeable.ChameleonGBCollapsingToolbarLayout");
        substituteWidget("com.emilsjolander.components.stickylistheaders.StickyListHeadersListView", "com.sydato.ui.themeable.ChameleonGBStickyListHeadersListView");
        substituteWidget("com.sydato.materialscroller.Scroller", "com.sydato.ui.themeable.ChameleonGBScroller");
        substituteWidget("android.widget.TextView", "com.sydato.ui.themeable.GBTextView");
        substituteWidget("android.widget.ScrollView", "com.sydato.ui.themeable.ChameleonGBScrollView");
        substituteWidget("androidx.constraintlayout.widget.ConstraintLayout", "com.sydato.ui.themeable.ChameleonGBConstraintLayout");
        substituteWidget("androidx.appcompat.view.menu.ActionMenuItemView", "androidx.appcompat.widget.ChameleonGBActionMenuItemView");
        substituteWidget("androidx.appcompat.widget.Toolbar", "com.sydato.ui.themeable.ChameleonGBSupportToolbar");
        substituteWidget("android.widget.RelativeLayout", "com.sydato.ui.themeable.ChameleonGBRelativeLayout");
        substituteWidget("com.sydato.ui.ui.recyclerview.GuidebookRecyclerView", "com.sydato.ui.themeable.ChameleonGBGuidebookRecyclerView");
    }

    @Override
    protected boolean shouldBreakThemeChain(View view) {
        // Decided solely by the NotAppThemeThemeable marker; every other view returns false.
        return view instanceof NotAppThemeThemeable;
    }

    @Override
    protected void applyTheme(View view, AppTheme theme) {
        // AppThemeThemeable is tested first, so a view that implements both interfaces still
        // receives the theme; a view that implements neither is left untouched.
        if (view instanceof AppThemeThemeable) {
            AppThemeThemeable themeable = (AppThemeThemeable) view;
            // The same theme reference is passed to each view.
            themeable.applyTheme(theme);
        } else if (view instanceof NotAppThemeThemeable) {
            // Do nothing
        }
    }
}
