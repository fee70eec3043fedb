/*
 * Writes the injected blocklistRepository field of an AlbumPhotoView. injectMembers asks the
 * stored provider for a value on each call and passes it to the static injectBlocklistRepository,
 * which only assigns the field. The target must already exist, since nothing here constructs it.
 */
package com.sydato.android.feature.photos.album;

import com.sydato.attendees.blocklist.BlocklistRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AlbumPhotoView_MembersInjector implements MembersInjector<AlbumPhotoView> {
  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  public AlbumPhotoView_MembersInjector(Provider<BlocklistRepository> blocklistRepositoryProvider) {
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  public static MembersInjector<AlbumPhotoView> create(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    return new AlbumPhotoView_MembersInjector(blocklistRepositoryProvider);
  }

  @Override
  public void injectMembers(AlbumPhotoView instance) {
    // The provider is called again on every injection, so whether separate views get the same
    // repository depends only on how that provider is bound.
    injectBlocklistRepository(instance, blocklistRepositoryProvider.get());
  }

  public static void injectBlocklistRepository(AlbumPhotoView instance,
      BlocklistRepository blocklistRepository) {
    instance.blocklistRepository = blocklistRepository;
  }
}
