/*
 * Injects PublicProfileLauncher into a SessionDiscussionFragment twice: once through
 * FeedFragment_MembersInjector and once into this class's own field. Each injectMembers call asks
 * both providers for a value, and the FeedFragment_MembersInjector setter runs first.
 */
package com.sydato.android.schedule.details.fragment;

import com.sydato.android.feed.ui.FeedFragment_MembersInjector;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("MissingFieldCaseInSwitch")
public final class SessionDiscussionFragment_MembersInjector implements MembersInjector<SessionDiscussionFragment> {
  private final Provider<PublicProfileLauncher> feedPublicProfileLauncherProvider;

  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public SessionDiscussionFragment_MembersInjector(
      Provider<PublicProfileLauncher> feedPublicProfileLauncherProvider,
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.feedPublicProfileLauncherProvider = feedPublicProfileLauncherProvider;
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<SessionDiscussionFragment> create(
      Provider<PublicProfileLauncher> feedPublicProfileLauncherProvider,
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new SessionDiscussionFragment_MembersInjector(feedPublicProfileLauncherProvider, publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(SessionDiscussionFragment instance) {
    FeedFragment_MembersInjector.injectPublicProfileLauncher(instance, feedPublicProfileLauncherProvider.get());
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  /**
   * Static so other injectors can set this field directly; it relies on the field being visible
   * within the package.
   */
  public static void injectPublicProfileLauncher(SessionDiscussionFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
