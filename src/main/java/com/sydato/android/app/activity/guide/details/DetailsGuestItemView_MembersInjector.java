/*
 * Injects a PublicProfileLauncher into DetailsGuestItemView by writing its field directly, so that
 * field must be visible from this package. injectMembers takes an instance from the provider, and
 * the static method sets the field from an instance the caller already holds.
 */
package com.sydato.android.app.activity.guide.details;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DetailsGuestItemView_MembersInjector implements MembersInjector<DetailsGuestItemView> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public DetailsGuestItemView_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<DetailsGuestItemView> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new DetailsGuestItemView_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(DetailsGuestItemView instance) {
    // Asks the provider on every call, so whether instances are shared depends on the provider.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(DetailsGuestItemView instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
