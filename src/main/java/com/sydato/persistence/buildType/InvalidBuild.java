/*
 * Fallback build variant with no setup; on launch it only shows a long "Bad build" toast and opens
 * no screen.
 */
package com.sydato.persistence.buildType;

import android.content.Context;
import android.widget.Toast;

public class InvalidBuild extends Build {
  protected InvalidBuild(Context context) {
    super(context);
  }

  @Override
  public void initializeBuild() {
  }

  @Override public void launchApp() {
    Toast.makeText(getContext(), "Bad build", Toast.LENGTH_LONG).show();
  }
}
