/*
 * Binds a user's name, job line and avatar thumbnail into a list row. After inflation the child
 * views are looked up once and the image size choice is fixed. setItem then fills them for each
 * user and can be called again as rows are reused. Subclasses override setItem to add status or
 * action controls on top of this binding.
 */
package com.sydato.attendees;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.models.User;
import com.sydato.models.util.UserUtil;
import com.sydato.ui.themeable.ChameleonGBFrameLayout;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.util.DisplayUtil;
import com.sydato.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class AttendeeItemView extends ChameleonGBFrameLayout {

    protected TextView nameView;
    protected TextView titleView;
    protected ImageView avatarView;
    /**
     * Set once in onFinishInflate and passed to the avatar loader for every item.
     */
    protected boolean loadSmallImage = false;
    protected ItemActionListener itemActionListener;

    public AttendeeItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the second line from position, then company, skipping empty parts and joining them
     * with a comma. Position P and company C give "P, C", only company C gives "C", and neither
     * hides the line.
     */
    private void setTitleView(User currentItem) {

        // A null item leaves the title view unchanged.
        if (currentItem != null) {

            List<String> titleDetails = new ArrayList<>();
            if (currentItem.getAppProfile() != null) {
                if (!TextUtils.isEmpty(currentItem.getAppProfile().getPosition())) {
                    titleDetails.add(currentItem.getAppProfile().getPosition());
                }
                if (!TextUtils.isEmpty(currentItem.getAppProfile().getCompany())) {
                    titleDetails.add(currentItem.getAppProfile().getCompany());
                }
            }

            if (!titleDetails.isEmpty()) {
                titleView.setText(TextUtils.join(", ", titleDetails));
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) return;

        // use the small image on slow connections or below extra-high density displays
        loadSmallImage = !NetworkUtil.isConnectedFast(getContext()) || !DisplayUtil.isXHighDensityDisplay(getContext());

        nameView = (TextView) findViewById(R.id.name);
        titleView = (TextView) findViewById(R.id.title);
        avatarView = (ImageView) findViewById(R.id.avatar);
    }

    /**
     * Needs the child views bound by onFinishInflate. A null user is ignored, so a reused row
     * keeps showing the previous user.
     */
    public void setItem(User currentItem) {

        if (currentItem != null) {
            nameView.setText(UserUtil.getName(getContext(), currentItem.getFirstName(), currentItem.getLastName()));
            setTitleView(currentItem);
            ActionBarUtil.setAvatarThumbnail(getContext(), avatarView, currentItem.getAvatar(), currentItem.getFirstName(), loadSmallImage);
        }
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Callback pair: one method for a successful action and one for a failed action.
     */
    public interface ItemActionListener {
        void onSuccess();

        void onError();
    }
}
