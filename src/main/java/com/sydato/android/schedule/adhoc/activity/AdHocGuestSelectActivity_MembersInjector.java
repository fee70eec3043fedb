/*
 * Gives an AdHocGuestSelectActivity its BlocklistRepository by writing straight to the activity's
 * field. The Provider is kept from the constructor or create. Each injectMembers call takes one
 * repository from it and hands that to the static setter, which can also be called on its own.
 */
package com.sydato.android.schedule.adhoc.activity;

import com.sydato.attendees.blocklist.BlocklistRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AdHocGuestSelectActivity_MembersInjector implements MembersInjector<AdHocGuestSelectActivity> {
  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  public AdHocGuestSelectActivity_MembersInjector(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  public static MembersInjector<AdHocGuestSelectActivity> create(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    return new AdHocGuestSelectActivity_MembersInjector(blocklistRepositoryProvider);
  }

  @Override
  public void injectMembers(AdHocGuestSelectActivity instance) {
    // The provider is asked again on every call, so whether activities share one repository is up
    // to the provider.
    injectBlocklistRepository(instance, blocklistRepositoryProvider.get());
  }

  public static void injectBlocklistRepository(AdHocGuestSelectActivity instance,
      BlocklistRepository blocklistRepository) {
    instance.blocklistRepository = blocklistRepository;
  }
}
