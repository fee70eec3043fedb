/*
 * Supplies EditSettingsViewModel instances for Dagger. The factory holds one provider per
 * constructor dependency: an IO dispatcher, five use cases, an AccountManager and a
 * SavedStateHandle. create builds the factory from these providers. Each get resolves all eight
 * and passes them to newInstance, which calls the view model constructor in the same argument
 * order. get keeps no cache, so each call yields a new view model with freshly resolved
 * dependencies.
 */
package com.sydato.android.feature.user.profile.edit_settings.vm;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.user.profile.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase;
import com.sydato.android.feature.user.profile.edit_settings.domain.GetCurrentUserUseCase;
import com.sydato.android.feature.user.profile.edit_settings.domain.GetIsGatedSSOClientUseCase;
import com.sydato.android.feature.user.profile.edit_settings.domain.GetSocialLinkingEnabledUseCase;
import com.sydato.android.feature.user.profile.edit_settings.domain.UpdateCurrentUserUseCase;
import com.sydato.android.manager.AccountManager;

import javax.inject.Provider;

public final class EditSettingsViewModel_Factory implements Provider<EditSettingsViewModel> {
  /**
   * The field order follows the constructor parameter order that newInstance uses. A change to
   * that constructor needs the same change in this class's fields, constructor, create, get and
   * newInstance.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<UpdateCurrentUserUseCase> updateCurrentUserUseCaseProvider;

  private final Provider<GetIsGatedSSOClientUseCase> getIsGatedSSOClientUseCaseProvider;

  private final Provider<GetSocialLinkingEnabledUseCase> getSocialLinkingEnabledUseCaseProvider;

  private final Provider<DoesUserHaveGuidesThatRequireLoginUseCase> doesUserHaveGuidesThatRequireLoginUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * The SavedStateHandle is resolved through a provider like the other dependencies, so each view
   * model gets whatever handle the provider returns when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EditSettingsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UpdateCurrentUserUseCase> updateCurrentUserUseCaseProvider,
      Provider<GetIsGatedSSOClientUseCase> getIsGatedSSOClientUseCaseProvider,
      Provider<GetSocialLinkingEnabledUseCase> getSocialLinkingEnabledUseCaseProvider,
      Provider<DoesUserHaveGuidesThatRequireLoginUseCase> doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.updateCurrentUserUseCaseProvider = updateCurrentUserUseCaseProvider;
    this.getIsGatedSSOClientUseCaseProvider = getIsGatedSSOClientUseCaseProvider;
    this.getSocialLinkingEnabledUseCaseProvider = getSocialLinkingEnabledUseCaseProvider;
    this.doesUserHaveGuidesThatRequireLoginUseCaseProvider = doesUserHaveGuidesThatRequireLoginUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditSettingsViewModel get() {
    // Resolution order: dispatcher, the read and update user use cases, the gated SSO check, the
    // social linking check, the login-required guides check, the account manager, then the saved
    // state. If any provider throws, no view model is built and the exception reaches the caller.
    return newInstance(ioDispatcherProvider.get(), getCurrentUserUseCaseProvider.get(), updateCurrentUserUseCaseProvider.get(), getIsGatedSSOClientUseCaseProvider.get(), getSocialLinkingEnabledUseCaseProvider.get(), doesUserHaveGuidesThatRequireLoginUseCaseProvider.get(), accountManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * create only forwards to the constructor. Providers are not checked for null here, so a null
   * one fails later, in get.
   */
  public static EditSettingsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UpdateCurrentUserUseCase> updateCurrentUserUseCaseProvider,
      Provider<GetIsGatedSSOClientUseCase> getIsGatedSSOClientUseCaseProvider,
      Provider<GetSocialLinkingEnabledUseCase> getSocialLinkingEnabledUseCaseProvider,
      Provider<DoesUserHaveGuidesThatRequireLoginUseCase> doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EditSettingsViewModel_Factory(ioDispatcherProvider, getCurrentUserUseCaseProvider, updateCurrentUserUseCaseProvider, getIsGatedSSOClientUseCaseProvider, getSocialLinkingEnabledUseCaseProvider, doesUserHaveGuidesThatRequireLoginUseCaseProvider, accountManagerProvider, savedStateHandleProvider);
  }

  /**
   * newInstance takes values that are already resolved, bypassing the providers, and passes them
   * to the constructor in the same order as get.
   */
  public static EditSettingsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      GetCurrentUserUseCase getCurrentUserUseCase,
      UpdateCurrentUserUseCase updateCurrentUserUseCase,
      GetIsGatedSSOClientUseCase getIsGatedSSOClientUseCase,
      GetSocialLinkingEnabledUseCase getSocialLinkingEnabledUseCase,
      DoesUserHaveGuidesThatRequireLoginUseCase doesUserHaveGuidesThatRequireLoginUseCase,
      AccountManager accountManager, SavedStateHandle savedStateHandle) {
    return new EditSettingsViewModel(ioDispatcher, getCurrentUserUseCase, updateCurrentUserUseCase, getIsGatedSSOClientUseCase, getSocialLinkingEnabledUseCase, doesUserHaveGuidesThatRequireLoginUseCase, accountManager, savedStateHandle);
  }
}
