package com.sydato.android.spaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sydato.android.R;
import com.sydato.android.databinding.ViewSpaceDrawerItemBinding;
import com.sydato.persistence.Space;
import com.sydato.util.router.UriLauncher;

/**
 * A row of the space drawer for one space on the device. The current space is marked as active;
 * any other has a switch button that opens it through its space link.
 */
public class OuterSpaceItemView extends LinearLayout {
    private ViewSpaceDrawerItemBinding binding;

    public OuterSpaceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = ViewSpaceDrawerItemBinding.bind(this);
    }

    public void setSpace(Space space, boolean current) {
        binding.spaceIcon.setSpace(space);
        binding.spaceName.setText(space.getName());
        binding.activeSpaceText.setVisibility(current ? VISIBLE : GONE);
        binding.spaceSelectedCheck.setVisibility(current ? VISIBLE : GONE);
        binding.switchSpaceButton.setVisibility(current ? GONE : VISIBLE);
        binding.activeSpaceText.setText(R.string.ACTIVE_SPACE);
        binding.switchSpaceButton.setText(R.string.SWITCH_SPACE);
        View.OnClickListener open = v -> UriLauncher.launch("gb://space/" + space.getUid(), getContext());
        binding.switchSpaceButton.setOnClickListener(current ? null : open);
        setOnClickListener(current ? null : open);
    }
}
