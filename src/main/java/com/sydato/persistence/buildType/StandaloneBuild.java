/*
 * Build variant for an app that ships a single guide, identified by a product identifier and a
 * numeric id from resources. initializeBuild must run before launchApp. It loads the saved guide
 * bundle or, when none exists, unpacks it from assets. A new bundle is linked to the default
 * space, announced with GuideSaveComplete and logged as a bundled download. launchApp shows an
 * error when the bundle is invalid or the guide set lacks the guide. Otherwise it opens the
 * password splash, the agreement splash or the guide home, in that order of priority.
 */
package com.sydato.persistence.buildType;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.common.R;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.InvalidGuideBundle;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;
import com.sydato.util.router.UriLauncher;

import org.apache.commons.io.FileUtils;

import java.io.File;

public class StandaloneBuild extends Build {

  /**
   * Null until initializeBuild runs; getGuideBundle returns it as is.
   */
  private GuideBundle guideBundle;
  private final String productIdentifier;
  private final int guideId;

  public StandaloneBuild(Context context) {
    super(context);

    // Both values are read once from resources in the constructor.
    productIdentifier = context.getString(R.string.standalone_product_identifier);
    guideId = context.getResources().getInteger(R.integer.standalone_guide_id);
  }

  private void createGuideToDefaultSpaceRelation(String productIdentifier, Context context) {
    GuideToSpaceRelationWrapper guideToSpaceRelationWrapper = new GuideToSpaceRelationWrapper(context);

    // Fetches or creates the relation, adds the default space, then stores it back with update.
    GuideToSpaceRelation relation = guideToSpaceRelationWrapper.getOrCreateRelation(productIdentifier);
    relation.addSpace(context.getString(R.string.space_uid));

    guideToSpaceRelationWrapper.update(relation);
  }

  private GuideBundle getExistingOrCreateFromAssetsWrapper(String productIdentifier, Context context) {
    GuideBundle guideBundle = GuideBundleFactory.get(productIdentifier, context);

    // An InvalidGuideBundle means no saved bundle exists. Only then are the assets unpacked and
    // the space link, event and tracking done, so a later launch with a saved bundle skips all of
    // them.
    if (guideBundle instanceof InvalidGuideBundle) {
      guideBundle = GuideBundleFactory.createFromAssets(productIdentifier, context);

      Class receiver = GuideSet.get().getEventReminderReceiver();
      GuideSummary guideSummary = new GuideSummary(productIdentifier, context, receiver);
      Guide guide = new Guide(guideBundle, guideSummary, (Application) context.getApplicationContext(), receiver);

      createGuideToDefaultSpaceRelation(productIdentifier, context);

      // Announces the new guide after its space relation has been stored.
      new GuideSaveComplete(guide).post();

      trackBundledGuideDownload();
    }

    return guideBundle;
  }

  public static boolean isPasswordSplashEnabled(Context context) {
    // Applies only to standalone builds with a password. The splash stays enabled until
    // "password_cleared" in the "splash" preferences is true; it defaults to false, so the first
    // launch shows it.
    if (Build.isStandalone(context) && Build.hasPassword(context)) {

      SharedPreferences splashPrefs = context
              .getSharedPreferences("splash", Context.MODE_PRIVATE);
      boolean passwordCleared = splashPrefs.getBoolean("password_cleared", false);

      return !passwordCleared;
    }

    return false;
  }

  private void showErrorMessage() {
    Toast.makeText(getContext(), R.string.STANDALONE_LAUNCH_FAILED, Toast.LENGTH_LONG).show();
  }

  public static void startGuideHomeActivity(Context context, int guideId) {
    Guide guide = GuideSet.get().getDownloadedWithId(guideId);

    // Throws when no downloaded guide has this id, rather than launching a broken route.
    if (guide == null) {
      throw new RuntimeException("Invalid guide ID passed into startGuideHomeActivity!");
    }

    startGuideHomeActivity(context, guide);
  }

  private boolean startPasswordSplash() {
    if (isPasswordSplashEnabled(getContext())) {
      UriLauncher.launch("gb://password-splash/", getContext());
      return true;
    }

    return false;
  }

  private void trackBundledGuideDownload() {
    // If the guide is not yet in the set, this is null and invite_only and login_required are
    // reported as false. Unlike the enterprise variant, the event is sent without an owner id.
    Guide bundledGuide = GuideSet.get().getDownloadedWithId(guideId);

    AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
        .setEvent("GuideDownload")
        .addProperty("guide_id", guideId)
        .addProperty("download_method", "bundled")
        .addProperty("download_duration", "bundled")
        .addProperty("gating_method", "bundled")
        .addProperty("detail_view_presented", false)
        .addProperty("did_complete", true)
        .addProperty("invite_only", (bundledGuide != null) && bundledGuide.getInviteOnly())
        .addProperty("login_required", (bundledGuide != null) && bundledGuide.getLoginRequired())
        .build());
  }

  public GuideBundle getGuideBundle() {
    return guideBundle;
  }

  @Override
  public void initializeBuild() {
    guideBundle = getExistingOrCreateFromAssetsWrapper(productIdentifier, getContext());
  }

  @Override public void launchApp() {
    // Checks run in order: invalid bundle, guide missing from the set, password splash, agreement
    // splash, and finally guide home.
    if (guideBundle instanceof InvalidGuideBundle) {
      showErrorMessage();
    } else {
      Guide guide = GuideSet.get().get(productIdentifier);

      if (guide == null) {
        // The bundle exists but the guide set does not know it. Its root directory is deleted,
        // with failures ignored, and the launch failure message is shown.
        File guideDirectory = GuideBundle.getGuideBundleRootDirectory(productIdentifier, getContext());
        FileUtils.deleteQuietly(guideDirectory);
        showErrorMessage();
      } else if (!startPasswordSplash()) {
        if (Build.shouldShowAgreementSplash(getContext())) {
          UriLauncher.launch("gb://agreement-splash", getContext());
        } else {
          startGuideHomeActivity(getContext(), guide);
        }
      }
    }
  }

  public static void startGuideHomeActivity(Context context, Guide guide) {
    // The route is built from the guide's numeric id.
    UriLauncher.launch("gb://guide/" + guide.getGuideId(), context);
  }
}
