/*
 * Base class for UserProfileConnectionsView that performs Hilt field injection. Every constructor
 * calls inject(), which gets the view component through a lazily created ViewComponentManager and
 * hands this view to the generated injector.
 */
package com.sydato.android.feature.user.profile.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_UserProfileConnectionsView extends FrameLayout implements GeneratedComponentManagerHolder {

	/**
	 * Created on the first call to viewComponentManager and reused after that.
	 */
	private ViewComponentManager componentManager;
	private boolean injected;

	Hilt_UserProfileConnectionsView(Context context) {
		super(context);
		inject();
	}

	@Override
	public final Object generatedComponent() {
		return viewComponentManager().generatedComponent();
	}

	protected ViewComponentManager createComponentManager() {
		return new ViewComponentManager(this, false);
	}

	public final ViewComponentManager viewComponentManager() {
		if (componentManager == null) {
			componentManager = createComponentManager();
		}
		return componentManager;
	}

	/**
	 * The injected flag limits injection to once per instance. The cast requires every instance to
	 * be a UserProfileConnectionsView.
	 */
	protected void inject() {
		if (!injected) {
			injected = true;
			((UserProfileConnectionsView_GeneratedInjector) generatedComponent()).injectUserProfileConnectionsView(
					(UserProfileConnectionsView) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public GeneratedComponentManager componentManager() {
		return viewComponentManager();
	}

	Hilt_UserProfileConnectionsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		inject();
	}

	Hilt_UserProfileConnectionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inject();
	}

	@TargetApi(21)
	Hilt_UserProfileConnectionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		inject();
	}
}
