/*
 * Dagger factory for MainAdapter: each get() builds a new adapter with its no-argument
 * constructor, then passes it through the stored MembersInjector, which returns that same
 * instance.
 */
package com.dranoto.vahoo.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainAdapterFactory implements Factory<MainAdapter> {
  private final MembersInjector<MainAdapter> membersInjector;

  public MainAdapterFactory(MembersInjector<MainAdapter> membersInjector) {
    // Checked only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MainAdapter get() {
    return newAdapter();
  }

  public static Factory<MainAdapter> create(MembersInjector<MainAdapter> membersInjector) {
    return new MainAdapterFactory(membersInjector);
  }

  public MainAdapter newAdapter() {
    return MembersInjectors.injectMembers(
            membersInjector, new MainAdapter());
  }
}
