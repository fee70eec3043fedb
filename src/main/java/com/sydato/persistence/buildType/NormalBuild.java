/*
 * Build variant with no setup; on launch it passes the bare root URI to UriLauncher, which decides
 * the start screen.
 */
package com.sydato.persistence.buildType;

import android.content.Context;

import com.sydato.util.router.UriLauncher;

public class NormalBuild extends Build {
  protected NormalBuild(Context context) {
    super(context);
  }

  @Override
  public void initializeBuild() {
  }

  @Override
  public void launchApp() {
    UriLauncher.launch("gb://", getContext());
  }
}
