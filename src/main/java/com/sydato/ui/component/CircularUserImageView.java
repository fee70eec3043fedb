package com.sydato.ui.component;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.sydato.models.User;
import com.sydato.models.scanning.ScanAttendeeUser;
import com.sydato.ui.R;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.util.CircleTransformation;

/**
 * A user's picture in a circle. Without a picture it shows the placeholder avatar of the user's
 * name, which also stands in while the picture loads or when it fails.
 */
public class CircularUserImageView extends AppCompatImageView {

    public CircularUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    /**
     * Makes the view a square of the given side, in pixels.
     */
    public void setSize(int sizePx) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(sizePx, sizePx);
        }
        params.width = sizePx;
        params.height = sizePx;
        setLayoutParams(params);
    }

    public void setName(String name) {
        Picasso.with(getContext()).cancelRequest(this);
        setImageDrawable(AvatarPlaceholderDrawer.createAvatar(getContext(), name));
    }

    /**
     * Shows the avatar of a user whose name is not known.
     */
    public void setAnonymousAvatar() {
        Picasso.with(getContext()).cancelRequest(this);
        setImageResource(R.drawable.ic_anon_avatar);
    }

    public void setUrl(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            setName(name);
            return;
        }
        Picasso.with(getContext())
                .load(url)
                .placeholder(AvatarPlaceholderDrawer.createAvatar(getContext(), name))
                .error(AvatarPlaceholderDrawer.createAvatar(getContext(), name))
                .transform(new CircleTransformation())
                .into(this);
    }

    public void setUser(User user) {
        setUrl(user.getAvatar(), user.getFirstName());
    }

    public void setScanAttendeeUser(ScanAttendeeUser user) {
        setUrl(user.getAvatar(), user.getFirstName());
    }
}
