/*
 * Supplies AttendeeItemWithActionsView with its CurrentGuideManager. The provider given at
 * construction is queried on each injectMembers call, and the static setter writes the result
 * straight into the view's package-visible field.
 */
package com.sydato.attendees;

import com.sydato.persistence.managers.CurrentGuideManager;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AttendeeItemWithActionsView_MembersInjector implements MembersInjector<AttendeeItemWithActionsView> {
  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public AttendeeItemWithActionsView_MembersInjector(
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  public static MembersInjector<AttendeeItemWithActionsView> create(
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new AttendeeItemWithActionsView_MembersInjector(currentGuideManagerProvider);
  }

  @Override
  public void injectMembers(AttendeeItemWithActionsView instance) {
    injectCurrentGuideManager(instance, currentGuideManagerProvider.get());
  }

  // Static, so it can also be called directly with an existing manager. It depends on the target
  // field staying non-private.
  public static void injectCurrentGuideManager(AttendeeItemWithActionsView instance,
      CurrentGuideManager currentGuideManager) {
    instance.currentGuideManager = currentGuideManager;
  }
}
