package com.sydato.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.view.adapter.TodoAdapter;
import com.sydato.bindableadapter.Bindable;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.TodoItemWrapper;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.themeable.ChameleonGBRelativeLayout;

public class TodoListItemView extends ChameleonGBRelativeLayout implements Bindable<TodoItemWrapper> {
    private TodoItemWrapper currentItem = null;
    private View disclousureArrow;
    private TextView todoTitle;
    private TextView todoReference;
    private ImageView radioButton;
    private View radioButtonOverlay;
    private View divider;
    @ColorInt
    private int rowIconSecondary;

    public TodoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default tint for the radio icon, read from resources; applyTheme may replace it with the
        // theme's value.
        rowIconSecondary = ContextCompat.getColor(context, R.color.row_icon_secondary);
    }

    //sets the correct string to screenreaders when note state is changed
    private String getItemContentDescription() {
        return getContext().getString(R.string.TODO_ITEM_STATUS, currentItem.getTitle(), currentItem.isCompleted() ? getContext().getString(R.string.DONE) : getContext().getString(R.string.INCOMPLETE));
    }

    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);
        this.rowIconSecondary = theme.get(ThemeColor.ROW_ICON_SECONDARY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        disclousureArrow = findViewById(R.id.disclosureArrow);
        todoTitle = (TextView) findViewById(R.id.todoTitle);
        todoReference = (TextView) findViewById(R.id.todoReference);
        radioButton = (ImageView) findViewById(R.id.radioButton);
        radioButtonOverlay = findViewById(R.id.radioButtonOverlay);
        divider = findViewById(R.id.divider);

        // The filter is applied once here, with whatever value rowIconSecondary holds at this
        // point.
        radioButton.setColorFilter(rowIconSecondary);
    }

    public void setChecked(boolean checked, boolean updateInDataSource) {
        if (checked) {
            radioButton.setImageResource(R.drawable.radio_input_checked);
            // updateInDataSource is passed on to the item; bindObject passes false, so showing a
            // stored state does not write it back.
            currentItem.setCompleted(true, updateInDataSource);
        } else {
            radioButton.setImageResource(R.drawable.ic_row_checkbox_unchecked);
            currentItem.setCompleted(false, updateInDataSource);
        }
        // The overlay names the state a tap switches to: INCOMPLETE when the item is checked, DONE
        // when it is not.
        radioButtonOverlay.setContentDescription(getContext().getString(R.string.CLICK_TO_MARK_AS, getContext().getString(checked ? R.string.INCOMPLETE : R.string.DONE)));
        setContentDescription(getItemContentDescription());
    }

    public void setLastItem(boolean lastItem) {
        // The divider is hidden under the last row and shown under every other row.
        divider.setVisibility(lastItem ? GONE : VISIBLE);
    }

    public void setTaskClickListener(TodoAdapter.TaskClickListener listener) {
        radioButtonOverlay.setOnClickListener(listener);
        // Only rows with an attachment URL get a whole-row click, matching the clickable flag set
        // in bindObject; other rows respond only through the radio overlay.
        if (!TextUtils.isEmpty(currentItem.getAttachmentUrl())) {
            setOnClickListener(listener);
        }
    }


    @Override
    public void bindObject(TodoItemWrapper item) {
        currentItem = item;
        todoTitle.setText(item.getTitle());
        setChecked(currentItem.isCompleted(), false);
        if (!TextUtils.isEmpty(item.getAttachmentUrl())) {
            disclousureArrow.setVisibility(VISIBLE);
            todoReference.setVisibility(VISIBLE);
            todoReference.setText(item.getAttachmentName());
            setClickable(true);
        } else {
            disclousureArrow.setVisibility(GONE);
            todoReference.setVisibility(GONE);
            setClickable(false);
        }
    }

}
