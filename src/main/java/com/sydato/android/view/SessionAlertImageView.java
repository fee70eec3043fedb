package com.sydato.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.sydato.android.R;
import com.sydato.models.User;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.ui.util.DrawableUtil;

/**
 * The icon of a schedule row's add button: the session is on the user's schedule (REGISTERED),
 * not on it (UNREGISTERED), on its way in or out (PENDING), or the row is someone's own item and
 * shows its owner's avatar (AVATAR).
 */
public class SessionAlertImageView extends AppCompatImageView {

    public enum State {
        REGISTERED,
        UNREGISTERED,
        PENDING,
        AVATAR
    }

    public SessionAlertImageView(Context context) {
        super(context);
    }

    public SessionAlertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(State state) {
        setState(state, null);
    }

    /**
     * owner is read for AVATAR only: its avatar, cut to a circle, or the anonymous avatar when it
     * has none.
     */
    public void setState(State state, User owner) {
        Context context = getContext();
        switch (state) {
            case REGISTERED:
                Picasso.with(context).cancelRequest(this);
                setImageDrawable(DrawableUtil.tint(context, R.drawable.ic_check_encircled_filled_24, R.color.row_icon_primary));
                break;
            case PENDING:
                Picasso.with(context).cancelRequest(this);
                setImageDrawable(DrawableUtil.tint(context, R.drawable.ic_question_encircled_filled_24, R.color.row_icon_secondary));
                break;
            case AVATAR:
                String avatar = owner != null ? owner.getAvatar() : null;
                if (TextUtils.isEmpty(avatar)) {
                    Picasso.with(context).cancelRequest(this);
                    setImageResource(R.drawable.ic_anon_avatar);
                } else {
                    Picasso.with(context).load(avatar)
                            .placeholder(R.drawable.ic_anon_avatar)
                            .transform(new CircleTransformation())
                            .into(this);
                }
                break;
            case UNREGISTERED:
            default:
                Picasso.with(context).cancelRequest(this);
                setImageDrawable(DrawableUtil.tint(context, R.drawable.ic_add_encircled_24, R.color.row_icon_secondary));
                break;
        }
    }
}
