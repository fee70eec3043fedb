/*
 * Supplies BlocklistRepository instances for injection. create returns one shared factory, built
 * lazily through the holder class on first use. get and newInstance build a new repository on
 * every call.
 */
package com.sydato.attendees.blocklist;

import javax.inject.Provider;

public final class BlocklistRepository_Factory implements Provider<BlocklistRepository> {
  @Override
  public BlocklistRepository get() {
    return newInstance();
  }

  public static BlocklistRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlocklistRepository newInstance() {
    return new BlocklistRepository();
  }

  private static final class InstanceHolder {
    private static final BlocklistRepository_Factory INSTANCE = new BlocklistRepository_Factory();
  }
}
