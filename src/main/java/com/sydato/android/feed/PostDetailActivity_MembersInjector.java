/*
 * Sets the publicProfileLauncher field of a PostDetailActivity from a Provider. create wraps the
 * provider, and injectMembers asks it for a launcher and passes that to the static setter. The
 * setter can also be called directly with a ready launcher.
 */
package com.sydato.android.feed;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PostDetailActivity_MembersInjector implements MembersInjector<PostDetailActivity> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public PostDetailActivity_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<PostDetailActivity> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new PostDetailActivity_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(PostDetailActivity instance) {
    // Calls get() on each injectMembers call, so the provider decides whether activities share one
    // launcher.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(PostDetailActivity instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
