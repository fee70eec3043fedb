/*
 * Writes the injected publicProfileLauncher field of a GalleryFragment. injectMembers takes a
 * value from the provider given at construction and passes it to the static
 * injectPublicProfileLauncher, which assigns the field directly. create is a factory that wraps
 * the constructor.
 */
package com.sydato.android.feature.photos.gallery;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public GalleryFragment_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<GalleryFragment> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new GalleryFragment_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    // A fresh get() is made on each injection, so repeated injection of one fragment overwrites
    // the field with whatever the provider returns then.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(GalleryFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
