/*
 * Sets UserProfileConnectionsView's @Inject publicProfileLauncher field from a Provider, calling
 * get once per injectMembers call. create is the factory entry point, and the static
 * injectPublicProfileLauncher is the setter that injectMembers routes through.
 */
package com.sydato.android.feature.user.profile.ui;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserProfileConnectionsView_MembersInjector implements MembersInjector<UserProfileConnectionsView> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public UserProfileConnectionsView_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<UserProfileConnectionsView> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new UserProfileConnectionsView_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(UserProfileConnectionsView instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(UserProfileConnectionsView instance,
      PublicProfileLauncher publicProfileLauncher) {
    // Writes the package-private field directly, which requires this class to share the view's
    // package.
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
