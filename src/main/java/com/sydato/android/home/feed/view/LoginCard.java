/*
 * Home card with no bound data whose login button opens the sign-up fork screen.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.LoginItem;
import com.sydato.android.registration.SignUpForkActivity;

public class LoginCard extends HomeCard<LoginItem> {
    public LoginCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(LoginItem object) {

    }

    public void login() {
        SignUpForkActivity.start(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener is attached once after inflation, since bindObject has nothing to update.
        findViewById(R.id.loginButton).setOnClickListener(view -> login());

    }
}
