/*
 * Supplies the publicProfileLauncher field of an IncomingRequestsView. injectMembers pulls a value
 * from the provider on every call and passes it to the static injectPublicProfileLauncher. That
 * method assigns the field directly, so the field must be visible within this package.
 */
package com.sydato.attendees;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IncomingRequestsView_MembersInjector implements MembersInjector<IncomingRequestsView> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public IncomingRequestsView_MembersInjector(Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  /**
   * A static factory that is equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<IncomingRequestsView> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new IncomingRequestsView_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(IncomingRequestsView instance) {
    // The provider is queried on each injection, so whether instances are shared depends on the
    // provider.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(IncomingRequestsView instance, PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
