/*
 * Writes the publicProfileLauncher field of a UserProfileConnectionsSearchActivity. injectMembers
 * asks the Provider for a launcher on each call and assigns it through the static
 * injectPublicProfileLauncher. That static method can also be called directly with a ready
 * launcher.
 */
package com.sydato.attendees.search;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserProfileConnectionsSearchActivity_MembersInjector implements MembersInjector<UserProfileConnectionsSearchActivity> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public UserProfileConnectionsSearchActivity_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<UserProfileConnectionsSearchActivity> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new UserProfileConnectionsSearchActivity_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(UserProfileConnectionsSearchActivity instance) {
    // Each injection calls get once. Whether it returns a new or a shared launcher depends on how
    // the provider is bound.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(UserProfileConnectionsSearchActivity instance,
      PublicProfileLauncher publicProfileLauncher) {
    // A direct field write, which works because the field is package-visible and this class is in
    // the same package.
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
