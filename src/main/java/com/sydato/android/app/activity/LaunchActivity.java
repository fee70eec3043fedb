package com.sydato.android.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.persistence.buildType.Build;
import com.sydato.util.router.UriLauncher;

/**
 * The app's launcher, and the screen the app's links (gb:// and the https app links) arrive at.
 * It prepares this build of the app, then opens the link it was given or, without one, the
 * build's first screen; it has no screen of its own.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Build build = Build.getBuild(this);
        build.initializeBuild();

        Uri link = Intent.ACTION_VIEW.equals(getIntent().getAction()) ? getIntent().getData() : null;
        if (link != null) {
            try {
                // The opened screen knows it came from a link, and passes that on.
                startActivity(UriLauncher.getIntent(link.toString(), this).putExtra("LaunchedFromDeepLink", true));
            } catch (UriLauncher.LauncherNotFoundException e) {
                // A link this app does not take opens the app as the launcher would.
                Toast.makeText(this, Build.getStringLinkUnsupported(this), Toast.LENGTH_LONG).show();
                build.launchApp();
            }
        } else {
            build.launchApp();
        }
        finish();
    }
}
