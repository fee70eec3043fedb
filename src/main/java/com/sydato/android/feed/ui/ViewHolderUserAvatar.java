package com.sydato.android.feed.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.models.User;
import com.sydato.ui.util.ActionBarUtil;

/**
 * One avatar in the row of users who like a post. The row's last slot, when more users like it
 * than fit, is a numbered avatar: a placeholder user whose id is "-N", N the count of users left
 * out, drawn and described as "+N".
 */
public class ViewHolderUserAvatar extends RecyclerView.ViewHolder {

    private final ImageView avatar;

    public ViewHolderUserAvatar(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_avatar_item, parent, false));
        avatar = itemView.findViewById(R.id.avatar);
    }

    public static boolean isNumberedAvatar(String legacyUserId) {
        return !TextUtils.isEmpty(legacyUserId) && legacyUserId.startsWith("-");
    }

    public void configure(View.OnClickListener onClickListener, User user) {
        itemView.setOnClickListener(onClickListener);
        if (isNumberedAvatar(user.getLegacyUserId())) {
            String count = "+" + user.getLegacyUserId().substring(1);
            ActionBarUtil.setAvatarThumbnail(itemView.getContext(), avatar, null, count, false);
            avatar.setContentDescription(count);
        } else {
            ActionBarUtil.setAvatarThumbnail(itemView.getContext(), avatar, user.getAvatar(), user.getFirstName(), false);
            avatar.setContentDescription(user.getName(itemView.getContext()));
        }
    }
}
