/*
 * Injects the fragment's PublicProfileLauncher field by assigning it directly, so that field must
 * stay non-private for this assignment to compile.
 */
package com.sydato.android.feed.ui;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public FeedFragment_MembersInjector(Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new FeedFragment_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // Each injection pulls a value from the provider; whether fragments share one launcher depends
    // on how that provider is scoped.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(FeedFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
