/*
 * Screen where the user enters an email and asks the server to reset the password. The field is
 * prefilled from the activity intent's "email" extra and submitted by the reset button or by any
 * keyboard action. resetPassword hides the keyboard, checks the address and shows a spinner, then
 * posts the address as plain text through AccountApi. The shared callback hides the spinner, shows
 * a confirmation dialog on success and a toast otherwise. Back cancels the activity, and OK on the
 * confirmation dialog finishes it.
 */
package com.sydato.android.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;

import com.sydato.android.R;
import com.sydato.android.rest.api.AccountApi;
import com.sydato.android.util.AccountUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.KeyboardUtil;
import com.sydato.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordFragment extends Fragment {
    public static int RESULT_RESET_CANCELED = 648;

    private View resetButton;
    private AppCompatAutoCompleteTextView emailField;
    private AccountApi accountApi;
    private View loading;
    private View back;

    /**
     * A single callback instance serves every reset request and reaches the views through the
     * fragment's fields.
     */
    private Callback<ResponseBody> resetPasswordCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Both callback paths hide the spinner first, so it never stays visible after a reply
            // or failure, and show nothing once the screen is gone.
            loading.setVisibility(View.GONE);
            if (!isAdded()) {
                return;
            }
            Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            loading.setVisibility(View.GONE);
            if (!isAdded()) {
                return;
            }
            if (response.isSuccessful()) {
                showConfirmationMessage();
            } else {
                // A non-success reply shows the HTTP response message rather than a body parsed
                // from the server.
                Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void goBackView() {
        // The back control reports RESULT_CANCELED to the caller before finishing.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    private void resetPassword() {
        KeyboardUtil.hideKeyboard(getContext(), emailField);

        final String contents = emailField.getText().toString();

        // validate email
        if (!AccountUtil.validateEmail(contents)) {
            // An invalid address returns here, so no spinner is shown and no request is sent.
            ToastUtil.showToastBottom(getContext(), R.string.BAD_EMAIL_FORMAT);
            return;
        }

        loading.setVisibility(View.VISIBLE);

        // The request body is the raw email text with type text/plain, not a JSON object.
        accountApi.resetPassword(RequestBody.create(MediaType.parse("text/plain"), contents))
                .enqueue(resetPasswordCallback);
    }

    private Dialog showConfirmationMessage() {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.PASSWORD_RESET)
                .setMessage(R.string.RESET_PASSWORD_SUCCESS)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK finishes the activity without setting a result here.
                        getActivity().finish();
                    }
                }).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built in onCreate, before onCreateView can wire up the controls that trigger
        // a request.
        accountApi = RetrofitProvider.newBuilderApi(AccountApi.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.view_reset_password, container, false);

        loading = v.findViewById(R.id.loadingResetPassword);

        emailField = v.findViewById(R.id.resetPasswordEmail);
        String email = getActivity().getIntent().getExtras().getString("email");

        // The field is prefilled only with a non-empty "email" extra.
        if (!TextUtils.isEmpty(email)) {
            emailField.setText(email);
        }

        emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever its actionId, submits the form, and returning true
                // consumes the event.
                resetPassword();
                return true;
            }
        });

        AccountUtil.attachEmailAutoCompleter(emailField);

        resetButton = v.findViewById(R.id.resetButton);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        back = v.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackView();
            }
        });

        return v;
    }
}
