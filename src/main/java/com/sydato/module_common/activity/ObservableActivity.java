package com.sydato.module_common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.MenuDelegate;
import com.sydato.ui.theme.AppThemeableActivity;

/**
 * An activity whose views and helpers can follow its lifecycle and menus: it hands its lifecycle
 * calls to the delegates registered with {@link #activityObservable} and its menu calls to those
 * registered with {@link #menuObservable}. A result or back press that a delegate consumes does
 * not reach the activity's own handling.
 */
public abstract class ObservableActivity extends AppThemeableActivity {

    public final ActivityDelegate.Observable activityObservable = new ActivityDelegate.Observable();

    public final MenuDelegate.Observable menuObservable = new MenuDelegate.Observable();

    /**
     * Whether the screen was opened from a link that came from outside the app: the intent's
     * "LaunchedFromDeepLink" extra, which the screen passes on to the screens it opens.
     */
    public boolean isLaunchedFromDeepLink() {
        return getIntent().getBooleanExtra("LaunchedFromDeepLink", false);
    }

    /**
     * Paints the window behind the screen's views in the colour (a themed screen's background).
     */
    public void setBackgroundColor(int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        activityObservable.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityObservable.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityObservable.onResume();
    }

    @Override
    protected void onPause() {
        activityObservable.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        activityObservable.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        activityObservable.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        activityObservable.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        activityObservable.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        activityObservable.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        activityObservable.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityObservable.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityObservable.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (!activityObservable.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuObservable.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return menuObservable.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menuObservable.onCreateContextMenu(menu);
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        menuObservable.onContextItemSelected(item);
        return super.onContextItemSelected(item);
    }
}
