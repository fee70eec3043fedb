/*
 * A footer button that adds the shown POI to the to-do list or removes it. On attach it reads the
 * PoiDetailsContext, finds out whether a to-do item already exists, builds a PoiActionPresenter,
 * subscribes to ITEM and CONTENT broadcasts, and refreshes. Clicks go to the presenter, which
 * responds through the View callbacks showDialog, dismissDialog and showEmptyTitleError. refresh
 * redraws the label, icon, colours and selected state from the presenter's added set, and each
 * broadcast triggers it again. textView is bound in onFinishInflate, which must happen before the
 * first refresh.
 */
package com.sydato.android.app.activity.guide.details.poi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;
import com.sydato.android.app.fragment.TodoDialogFragment;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.TodoItemWrapper;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.sync.messaging.MessageListener;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.StateListDrawableUtil;

import java.util.HashSet;
import java.util.Set;

public class PoiActionFooterView extends RelativeLayout
        implements MessageListener, OnClickListener, AppThemeThemeable, PoiActionPresenter.View {

    private final BroadcastMessageManager messageManager;
    private TextView textView;

    private PoiDetailsContext context;
    private PoiActionPresenter presenter;
    private FragmentManager fragmentManager;

    /**
     * These start as resource colours and are replaced by applyTheme. The new values take effect
     * on the next refresh.
     */
    @ColorInt private int buttonFooterText;
    @ColorInt private int buttonFooterTextSelected;
    @ColorInt private int buttonFooterBgd;
    @ColorInt private int buttonFooterBgdSelected;

    public PoiActionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.messageManager = new BroadcastMessageManager(context);
        setOnClickListener(this);

        buttonFooterText = ContextCompat.getColor(context, R.color.button_footer_text);
        buttonFooterTextSelected = ContextCompat.getColor(context, R.color.button_footer_text_selected);
        buttonFooterBgd = ContextCompat.getColor(context, R.color.button_footer_bgd);
        buttonFooterBgdSelected = ContextCompat.getColor(context, R.color.button_footer_bgd_selected);
    }

    /**
     * The first matching state set wins, so selected+pressed must come before pressed alone, and
     * the empty set, which matches everything, must come last. A pressed button that is not
     * selected keeps the normal background.
     */
    private Drawable createSelector() {
        // @formatter:off
        return StateListDrawableUtil.fromStates(new int[][]{
                new int[]{android.R.attr.state_selected, android.R.attr.state_pressed},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[0]
        }, new int[]{
                this.buttonFooterBgdSelected,
                this.buttonFooterBgd,
                this.buttonFooterBgdSelected,
                this.buttonFooterBgd
        });
        // @formatter:on
    }

    @Override
    public void applyTheme(AppTheme theme) {
        buttonFooterText = theme.get(ThemeColor.BUTTON_FOOTER_TEXT);
        buttonFooterTextSelected = theme.get(ThemeColor.BUTTON_FOOTER_TEXT_SELECTED);
        buttonFooterBgd = theme.get(ThemeColor.BUTTON_FOOTER_BGD);
        buttonFooterBgdSelected = theme.get(ThemeColor.BUTTON_FOOTER_BGD_SELECTED);
    }

    @Override
    public void dismissDialog() {
        // The lookup returns null when no to-do dialog is showing, so there is nothing to dismiss.
        DialogFragment dialog = TodoDialogFragment.getInstance(fragmentManager);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        // This view must be inflated with a PoiDetailsContext whose base context is a
        // FragmentActivity, because the dialogs need its fragment manager.
        context = (PoiDetailsContext) getContext();
        fragmentManager = ((FragmentActivity) context.getBaseContext()).getSupportFragmentManager();

        // The added set starts with this POI's id only if a to-do item exists for the guide/POI
        // pair. For example, POI 42 with an existing item gives {42}.
        Set<Long> adds = new HashSet<>();
        String guideId = String.valueOf(context.guide.getId());
        String poiId = String.valueOf(context.poi.getId());
        if (TodoItemWrapper.getTodoItemWrapper(context, BaseSessionState.getInstance(), guideId, poiId) != null) {
            adds.add(Long.parseLong(poiId));
        }

        // The catalogue Guide is looked up by the product identifier of the persistence Guide held
        // in the context.
        Guide guide = GuideSet.get().get(context.guide.getProductIdentifier());
        PoiActionModel model = new PoiActionModel(context, guide);
        presenter = new PoiActionPresenter(this, model, adds);

        // Registered on attach and removed on detach, so updates arrive only while the view is on
        // screen. Each message calls refresh.
        messageManager.registerListener("ITEM", this);
        messageManager.registerListener("CONTENT", this);

        // This has to run after the presenter exists, because refresh reads it.
        refresh();
    }

    public void onClick(View view) {
        // This relies on onAttachedToWindow having set context and presenter.
        presenter.onAddOrRemoveClick(context.poi.getId(), context.getTitle(), context.getLocation());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        messageManager.unregisterListener("ITEM", this);
        messageManager.unregisterListener("CONTENT", this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        textView = (TextView) findViewById(R.id.text);
    }

    public void onMessage() {
        refresh();
    }

    public void refresh() {
        // If the POI does not allow adding, the whole footer is hidden.
        if (context.poi.getAllowAdd()) {

            setVisibility(View.VISIBLE);
            // This single flag decides the label, description, icon, tint and selected state. An
            // added POI shows INFO_REMOVE with the check icon in the selected colours, and
            // setSelected then makes the selector use the selected background.
            final boolean poiAdded = presenter.isAdded(context.poi.getId());

            textView.setText(poiAdded ? context.getString(R.string.INFO_REMOVE)
                    : context.getString(R.string.INFO_TODO));

            setContentDescription(poiAdded ? context.getString(R.string.INFO_REMOVE)
                    : context.getString(R.string.INFO_TODO));

            textView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtil.tintColorInt(context, poiAdded ? R.drawable.ic_check_encircled_24 : R.drawable.ic_add_encircled_24, poiAdded ? buttonFooterTextSelected : buttonFooterText),
                    null, null, null);
            textView.setTextColor(poiAdded ? buttonFooterTextSelected : buttonFooterText);
            setSelected(poiAdded);
            // The selector is rebuilt on each refresh so that it picks up colours changed by
            // applyTheme.
            setBackground(createSelector());

        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(String title, String id) {
        // The presenter is set as the dialog's listener so that the dialog's result goes back to
        // it.
        TodoDialogFragment dialog = TodoDialogFragment.newInstance(fragmentManager, title, id);
        dialog.setListener(presenter);
        dialog.show(fragmentManager);
    }

    @Override
    public void showEmptyTitleError() {
        Toast.makeText(getContext(), R.string.TODO_CAN_NOT_BE_NULL, Toast.LENGTH_SHORT).show();
    }
}
