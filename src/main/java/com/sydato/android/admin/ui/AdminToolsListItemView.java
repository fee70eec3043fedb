/*
 * Renders one admin tools action as a clickable row with a title and an optional subtitle, and
 * launches the action on tap. For an action that needs a permission, the row subscribes to that
 * permission for the current product identifier. It then shows or hides itself as access changes,
 * and unsubscribes when detached.
 */
package com.sydato.android.admin.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.admin.util.AdminToolsAction;
import com.sydato.android.admin.util.PermissionedAdminToolsAction;
import com.sydato.models.GBPermission;
import com.sydato.permissions.PermissionManager;

public class AdminToolsListItemView extends LinearLayout implements PermissionManager.PermissionListener {
    private TextView title;
    private TextView subtitle;

    private AdminToolsAction action;
    private String productIdentifier;

    private GBPermission permission;

    public AdminToolsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onClick(View view) {
        if (action != null) {
            action.launchAction(getContext());
        }
    }

    /**
     * setProductIdentifier must be called first, because the identifier is read here when
     * registering. An empty subtitle hides that line.
     */
    public void bindAction(AdminToolsAction action) {
        this.action = action;

        title.setText(action.getTitle());
        subtitle.setVisibility(TextUtils.isEmpty(action.getSubtitle()) ? GONE : VISIBLE);
        subtitle.setText(action.getSubtitle());

        if (action instanceof PermissionedAdminToolsAction) {
            permission = ((PermissionedAdminToolsAction) action).getRequiredPermission();
            PermissionManager.getInstance().addPermissionListener(this, productIdentifier, permission);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only rows bound to a permissioned action registered a listener, so only they unregister.
        if (permission != null) {
            PermissionManager.getInstance().removePermissionListener(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        setOnClickListener(this::onClick);
    }

    @Override
    public void onPermissionChanged(GBPermission permission, boolean hasAccess) {
        // Each permission change replaces this row's visibility; rows without a required
        // permission stay visible.
        setVisibility(hasAccess ? VISIBLE : GONE);
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }
}
