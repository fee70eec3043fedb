/*
 * Build variant that opens a fixed space named in string resources, or shows the agreement splash
 * first when required. Separately, it logs a bundled "GuideDownload" analytics event for every
 * guide in the guide set, gated by Util.doOnce. initializeBuild does no setup.
 */
package com.sydato.persistence.buildType;

import android.content.Context;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.common.R;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.Util;
import com.sydato.util.router.UriLauncher;

public class EnterpriseBuild extends Build {
  protected EnterpriseBuild(Context context) {
    super(context);
  }

  public static void startMainActivity(Context context) {
    // The space id comes from the space_uid resource and is formatted into the space URI.
    UriLauncher.launch(String.format("gb://space/%s", context.getString(R.string.space_uid)), context);
  }

  @Override
  public void initializeBuild() {
  }

  @Override public void launchApp() {
    if (Build.shouldShowAgreementSplash(getContext())) {
      UriLauncher.launch("gb://agreement-splash", getContext());
    } else {
      startMainActivity(getContext());
    }

    // Runs the tracking only when Util.doOnce returns true for this key. This check happens
    // regardless of which screen was launched above.
    if(Util.doOnce("BUNDLED_GUIDE_DOWNLOAD", getContext())) {
      trackBundledGuideDownload();
    }
  }

  private void trackBundledGuideDownload() {
    GuideSet guideSet = GuideSet.get();

    // When there is no guide set, or it is empty, nothing is tracked.
    if(guideSet == null || guideSet.size() <= 0) {
      return;
    }

    for(Guide bundledGuide : guideSet) {
      // Sends one event per guide to that guide's owner id. The method, duration and gating fields
      // are fixed to "bundled".
      AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
          .setEvent("GuideDownload")
          .addProperty("guide_id", bundledGuide.getGuideId())
          .addProperty("download_method", "bundled")
          .addProperty("download_duration", "bundled")
          .addProperty("gating_method", "bundled")
          .addProperty("detail_view_presented", false)
          .addProperty("did_complete", true)
          .addProperty("invite_only", bundledGuide.getInviteOnly())
          .addProperty("login_required", bundledGuide.getLoginRequired())
          .build(), bundledGuide.getOwnerId());
    }
  }
}
