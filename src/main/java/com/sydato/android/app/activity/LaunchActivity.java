package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sydato.android.app.activity.minapp.Compatibility;
import com.sydato.android.app.activity.minapp.IncompatibleView;
import com.sydato.android.app.activity.discovery.DeferredDownloadHelper;
import com.sydato.android.controller.urilauncher.GBUriParser;
import com.sydato.android.controller.urilauncher.SpaceUriParser;
import com.sydato.android.spaces.view.SwitchSpaceInteractor;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.router.UriLauncher;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's launcher, and the screen the app's links (gb:// and the https app links) arrive at.
 * It checks that this version of the app may still be used, prepares this build of the app, then
 * opens the link it was given or, without one, the build's first screen; it has no screen of its
 * own but the notice that the app must be updated.
 */
public class LaunchActivity extends AppCompatActivity implements SwitchSpaceInteractor.SwitchSpaceListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app first asks whether its version may still be used (a short call, off the main
        // thread); one that may not shows why, and goes no further.
        Context context = getApplicationContext();
        new Thread(() -> {
            Compatibility compatibility = Compatibility.getCompatibility(context);
            runOnUiThread(() -> onCompatibilityChecked(compatibility));
        }).start();
    }

    private void onCompatibilityChecked(Compatibility compatibility) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!compatibility.isCompatible) {
            setContentView(IncompatibleView.inflate(this, compatibility.message));
            return;
        }

        // The app's first launch (no space on the device yet) opens the guide that waits for this
        // device, queued before the app was installed, as its link would.
        if (getIntent().getData() == null && SpacesManager.get().getCurrentSpace() == null) {
            DeferredDownloadHelper deferred = new DeferredDownloadHelper();
            deferred.checkForDownload(this, waiting -> {
                if (waiting) {
                    setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(deferred.getDeferredDownloadUri())));
                }
                prepareSpace();
            });
            return;
        }
        prepareSpace();
    }

    private void prepareSpace() {
        // A standalone build opens its guide, not its space (space_uid), which opens by no link:
        // the space comes onto the device here first, as the other builds' root link brings it.
        // So does any link on a device with no space yet (a guide's, the https sign-in link, the
        // app's own), the space it names or else the app's: the screens it opens read the current
        // one. Only a space link brings its own (SwitchSpaceActivity makes it current first).
        SpacesManager spacesManager = SpacesManager.get();
        String spaceUid = linkedSpaceUid();
        Uri data = Intent.ACTION_VIEW.equals(getIntent().getAction()) ? getIntent().getData() : null;
        boolean link = data != null && !isSpaceLink(data);
        if (Build.isStandalone(this) && !spacesManager.spaceExists(spaceUid) || link && spacesManager.getCurrentSpace() == null) {
            RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(spaceUid).enqueue(new Callback<Space>() {
                @Override
                public void onResponse(@NonNull Call<Space> call, @NonNull Response<Space> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        new SwitchSpaceInteractor(LaunchActivity.this, LaunchActivity.this).switchSpace(response.body());
                    } else {
                        launch();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Space> call, @NonNull Throwable t) {
                    launch();
                }
            });
            return;
        }
        launch();
    }

    /**
     * The space the link names (gb://space/{uid}/..., https://.../space/{uid}/...), else the app's
     * default space.
     */
    private String linkedSpaceUid() {
        Uri data = Intent.ACTION_VIEW.equals(getIntent().getAction()) ? getIntent().getData() : null;
        List<String> path = new ArrayList<>();
        if (data != null) {
            path.add(data.getHost());
            path.addAll(data.getPathSegments());
        }
        int at = path.indexOf("space");
        return at >= 0 && at + 1 < path.size() ? path.get(at + 1) : SpacesManager.get().getDefaultSpaceUid();
    }

    private boolean isSpaceLink(Uri link) {
        try {
            new SpaceUriParser(this).parse(link.toString());
            return true;
        } catch (GBUriParser.ParseException e) {
            return false;
        }
    }

    @Override
    public void onSpaceSwitchComplete(String spaceUid) {
        launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-on splash of the link's space (SwitchSpaceInteractor) closed.
        new SwitchSpaceInteractor(this, this).signOnEnded(linkedSpaceUid(), resultCode);
    }

    @Override
    public void onCancelSSOFlow() {
        finish();
    }

    private void launch() {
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
