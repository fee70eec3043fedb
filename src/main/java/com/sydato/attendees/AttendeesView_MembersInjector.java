/*
 * Supplies AttendeesView's injected PublicProfileLauncher: create wraps a provider, and each
 * injectMembers call takes one launcher from it. That launcher is written into the view's
 * package-visible field through the static helper, which can also be called directly with a ready
 * launcher.
 */
package com.sydato.attendees;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AttendeesView_MembersInjector implements MembersInjector<AttendeesView> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public AttendeesView_MembersInjector(Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<AttendeesView> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new AttendeesView_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(AttendeesView instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(AttendeesView instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
