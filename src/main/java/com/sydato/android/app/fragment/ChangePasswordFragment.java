/*
 * Lets the user change their password: it checks the new password against a complexity rule and
 * its confirmation, then sends the current and new passwords to the account API. A successful
 * response carries a JWT, which is stored in the session. If the user has two-factor auth enabled
 * but the token is not two-factor verified, a verification web view is started for a result. The
 * activity observer registered in onCreateView shows the success dialog when that web view returns
 * RESULT_OK. Otherwise the success dialog shows at once, and its OK button finishes the host
 * activity.
 */
package com.sydato.android.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.rest.api.AccountApi;
import com.sydato.android.rest.payload.ChangePasswordBody;
import com.sydato.android.rest.response.GetJwtResponse;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.KeyboardUtil;
import com.sydato.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {

  private AccountApi api;
  private View loading;
  private AppCompatEditText passwordCurrent;
  private AppCompatEditText passwordNew;
  private AppCompatEditText passwordConfirm;
  private View saveButton;

  /**
   * Request code for the verification web view, matched again in enable2FAObserver.
   */
  public static int NEED_2FA_ENABLED_REQUEST_FOR_CHANGE_PASSWORD = 10031;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The API client is built once per fragment, before any view exists, so onSave can use it.
    api = RetrofitProvider.newBuilderApi(AccountApi.class);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_change_password, container, false);
    loading = view.findViewById(R.id.loadingChangePassword);

    passwordCurrent = view.findViewById(R.id.changePasswordCurrent);
    passwordNew = view.findViewById(R.id.changePasswordNew);
    passwordConfirm = view.findViewById(R.id.changePasswordConfirm);
    // Any editor action on the confirm field submits, and returning true consumes the action
    // whatever its id.
    passwordConfirm.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
      onSave();
      return true;
    });

    saveButton = view.findViewById(R.id.changePasswordButton);
    saveButton.setOnClickListener(v -> onSave());
    ((ObservableActivity)requireActivity()).activityObservable.register(enable2FAObserver);
    return view;
  }

  protected void onSave() {
    KeyboardUtil.hideKeyboard(getContext(), passwordConfirm);

    if (validatePasswords()) {
      String passwordCurrent = this.passwordCurrent.getText().toString();
      String passwordNew = ChangePasswordFragment.this.passwordNew.getText().toString();

      ChangePasswordBody body = new ChangePasswordBody(passwordCurrent, passwordNew, true);
      // Stays visible until one of the callback paths hides it.
      loading.setVisibility(View.VISIBLE);
      api.changePassword(body).enqueue(changePasswordCallback);
    }
  }

  private boolean validatePasswords() {

    // Despite its name, this holds the new-password field's text; the current password is not
    // checked here.
    String currentPassword = passwordNew.getText().toString();
    String confirmPassword = passwordConfirm.getText().toString();

    // Needs 12 to 64 characters with at least one upper-case letter, one lower-case letter, one
    // digit and one of !@#$%^&*. For example "Abcdefghij1!" passes with exactly 12 characters,
    // while "abcdefghij1!" fails for lack of an upper-case letter.
    String regex = "^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]).{12,64}$";
    if (TextUtils.isEmpty(currentPassword) || !currentPassword.matches(regex)) {
      ToastUtil.showToastBottom(getContext(), R.string.INVALID_PASSWORD);
      return false;
    }

    // Only reached once the new password meets the rule; an empty confirmation fails here.
    if (!currentPassword.equals(confirmPassword)) {
      ToastUtil.showToastBottom(getContext(), R.string.PLEASE_CONFIRM_PASSWORD);
      return false;
    }

    return true;
  }

  private void showConfirmationMessage() {
    new AlertDialog.Builder(getActivity())
      .setMessage(R.string.CHANGE_PASSWORD_SUCCESS)
      .setPositiveButton(R.string.OK, (dialog, which) -> getActivity().finish())
      .show();
  }

  /**
   * Runs when the change-password request completes, which may happen after the fragment has left
   * its activity, hence the isAdded checks.
   */
  private Callback<GetJwtResponse> changePasswordCallback = new Callback<GetJwtResponse>() {

    @Override
    public void onResponse(Call<GetJwtResponse> call, Response<GetJwtResponse> response) {

      if (response.isSuccessful()) {

        // The new token is stored before the isAdded check, so the session is updated even when no
        // UI is left.
        BaseSessionState.getInstance().setData(response.body().getJwt());
        // Once the screen is gone, only the token is kept.
        if (!isAdded()) {
          return;
        }

        // Verification is only needed when two-factor auth is on for the user and this token has
        // not passed it yet.
        if (
          response.body().getUser().isTwoFactorAuthEnabled() && !response.body().isJwtTwoFactorVerified()
        ) {
          String apiHost = Settings.getAPIHost(getContext());
          // The URL is built from the configured API host; the result comes back through
          // enable2FAObserver.
          String url = apiHost + "/two-factor-verification-webview/";
          WebViewActivity.startForResult(getContext(), url, "", true, null, NEED_2FA_ENABLED_REQUEST_FOR_CHANGE_PASSWORD);
        } else {
          showConfirmationMessage();
        }
      } else if (isAdded()) {
        Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
      }
      // Reached on every path but the detached early return above.
      loading.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<GetJwtResponse> call, Throwable t) {

      if (isAdded()) {
        Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
      }
      loading.setVisibility(View.GONE);
    }
  };

  /**
   * Claims the request code whatever the result, so other observers do not handle it; any other
   * code returns false and is left to them.
   */
  private ActivityDelegate.Observer enable2FAObserver = new ActivityDelegate.Observer() {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == NEED_2FA_ENABLED_REQUEST_FOR_CHANGE_PASSWORD) {
        if (resultCode == Activity.RESULT_OK) {
          showConfirmationMessage();
        }
        return true;
      }
      return false;
    }
  };
}
