/*
 * Binds an email field, a password field and an action view inside the given layout, and hands the
 * typed email and password to a GBPVListener. This happens when the action view is clicked or the
 * Done key is pressed on the password keyboard. Without a listener, neither trigger does anything.
 * In the layout editor preview, only the Done handler is installed; email autocomplete and the
 * click handler are skipped.
 */
package com.sydato.android.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.sydato.android.R;
import com.sydato.android.util.AccountUtil;

public class GuidebookProviderView {

    private GBPVListener listener;

    private final TextView providerAction;
    private final TextInputEditText emailField;
    private final AppCompatEditText passwordField;

    public GuidebookProviderView(Context context, ViewGroup root) {
        providerAction = (TextView) root.findViewById(R.id.providerAction);
        emailField = (TextInputEditText) root.findViewById(R.id.email_field);
        passwordField = (AppCompatEditText) root.findViewById(R.id.passwordField);

        // Returning false lets the keyboard still carry out its default Done handling after the
        // listener is called.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        onProviderActionClick();
                    }
                }
                return false;
            }
        });

        if (root.isInEditMode()) {
            return;
        }

        AccountUtil.attachEmailAutoCompleterAndAutoFill(emailField);
        setUpListeners();
    }

    private void onProviderActionClick() {
        // Both values are read from the fields at the moment of each action, so the listener
        // always gets the current text.
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        if (listener != null) {
            listener.onProviderActionClick(email, password);
        }
    }

    private void setUpListeners() {
        providerAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProviderActionClick();
            }
        });
    }

    public String getEmail() {
        return emailField.getText().toString();
    }

    public void setEmail(@Nullable String email) {
        emailField.setText(email);
    }

    public void setListener(GBPVListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the entered credentials. It is set through setListener and can be replaced at any
     * time, and null turns the action off.
     */
    public interface GBPVListener {
        void onProviderActionClick(String email, String password);
    }

}
