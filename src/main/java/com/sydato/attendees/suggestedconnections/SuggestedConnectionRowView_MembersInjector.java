/*
 * Dagger members injector that fills the publicProfileLauncher field of a
 * SuggestedConnectionRowView. injectMembers asks the provider for a value on each call and hands
 * it to the static injectPublicProfileLauncher, which assigns the field directly. The field must
 * therefore be visible from this package.
 */
package com.sydato.attendees.suggestedconnections;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SuggestedConnectionRowView_MembersInjector implements MembersInjector<SuggestedConnectionRowView> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public SuggestedConnectionRowView_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  /**
   * Static factory; it does the same as the constructor and only stores the provider.
   */
  public static MembersInjector<SuggestedConnectionRowView> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new SuggestedConnectionRowView_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(SuggestedConnectionRowView instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(SuggestedConnectionRowView instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
