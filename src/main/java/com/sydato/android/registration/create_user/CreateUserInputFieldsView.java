/*
 * Holds the registration form fields: email, password, first and last name, company and position.
 * It binds them by id after inflation and exposes their text through getters and setters. Pressing
 * done on the final field calls the Listener. That field is the password field when
 * setPasswordVisible shows it; when it hides it, the position field is final. Callers control
 * whether the email and password groups are visible, and onSaveInstanceState writes only email and
 * the two name fields into a Bundle.
 */
package com.sydato.android.registration.create_user;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.util.KeyboardUtil;

public class CreateUserInputFieldsView extends LinearLayout {

    /**
     * Bundle keys under which onSaveInstanceState stores field text.
     */
    private static final String KEY_EMAIL = "createUserInputEmail";
    private static final String KEY_FIRST_NAME = "createUserInputFirstName";
    private static final String KEY_LAST_NAME = "createUserInputLastName";

    private TextInputLayout emailLayout;
    private AppCompatEditText emailView;
    private AppCompatTextView emailRequiredLabel;
    private LinearLayout passwordContainer;
    private TextInputLayout passwordLayout;
    private AppCompatEditText passwordView;
    private AppCompatTextView passwordRequiredLabel;

    private AppCompatEditText firstNameView;
    private AppCompatEditText lastNameView;

    private AppCompatEditText companyView;
    private AppCompatEditText positionView;

    /**
     * Called by actionDoneListener without a null check, so it must be set before the user can
     * press done.
     */
    private Listener listener;

    public interface Listener {
        void onActionDone();
    }

    /**
     * This is the only constructor, so the view comes from XML inflation, and every field
     * reference is null until onFinishInflate binds it.
     */
    public CreateUserInputFieldsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindView() {
        emailLayout = findViewById(R.id.emailLayout);
        emailView = findViewById(R.id.email);
        emailRequiredLabel  = findViewById(R.id.emailRequiredLabel);

        passwordContainer = findViewById(R.id.passwordContainer);
        passwordLayout = findViewById(R.id.passwordLayout);
        passwordView = findViewById(R.id.password);
        passwordRequiredLabel  = findViewById(R.id.passwordRequiredLabel);

        firstNameView = findViewById(R.id.first_name);
        lastNameView = findViewById(R.id.last_name);

        companyView = findViewById(R.id.company);
        positionView = findViewById(R.id.position);
    }

    /**
     * Shared by the password and position fields. It consumes only IME_ACTION_DONE and returns
     * false for other actions, so their default handling still runs.
     */
    private TextView.OnEditorActionListener actionDoneListener = (view, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener.onActionDone();
            return true;
        }
        return false;
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview binding is skipped and the field references stay null.
        if (isInEditMode()) return;

        bindView();
    }

    /**
     * Makes position the final field, so done on it fires the listener. It runs only from
     * setPasswordVisible when the password is not VISIBLE.
     */
    private void setDefaultImeOptions() {
        positionView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        positionView.setOnEditorActionListener(actionDoneListener);
    }

    /**
     * Password, company and position are not written to the bundle; only these three texts are.
     */
    public void onSaveInstanceState(Bundle state) {
        state.putString(KEY_EMAIL, emailView.getText().toString());
        state.putString(KEY_FIRST_NAME, firstNameView.getText().toString());
        state.putString(KEY_LAST_NAME, lastNameView.getText().toString());
    }

    public boolean emailIsVisible() {
        return emailLayout.getVisibility() == VISIBLE;
    }

    public void setEmailVisible(int visibility) {
        emailLayout.setVisibility(visibility);
        emailRequiredLabel.setVisibility(visibility);
    }

    /**
     * With VISIBLE, the password field becomes final: position shows a next key and passes focus
     * down to the password field, and done on the password field calls the listener. Any other
     * value, such as GONE, hides the container and restores position as the final field.
     */
    public void setPasswordVisible(int visibility) {
        passwordContainer.setVisibility(visibility);
        if (visibility == VISIBLE) {
            passwordView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            passwordView.setOnEditorActionListener(actionDoneListener);

            positionView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            positionView.setNextFocusDownId(R.id.password);
        } else {
            setDefaultImeOptions();
        }
    }

   /**
    * Asks KeyboardUtil to show the keyboard for the email field, without checking whether the
    * email layout is visible.
    */
   public void focusEmail() {
        KeyboardUtil.showKeyboard(getContext(), emailView);
    }
    
    /**
     * Getters read the field text anew on each call, with no trimming or checks here.
     */
    public String getCompany() {
        return companyView.getText().toString();
    }

    public String getEmail() {
        return emailView.getText().toString();
    }

    public String getFirstName() {
        return firstNameView.getText().toString();
    }

    public String getLastName() {
        return lastNameView.getText().toString();
    }

    public String getPassword() {
        return passwordView.getText().toString();
    }

    public String getPosition() {
        return positionView.getText().toString();
    }

    public void setCompany(String company) {
        companyView.setText(company);
    }

    public void setEmail(String email) {
        emailView.setText(email);
    }

    public void setFirstName(String firstName) {
        firstNameView.setText(firstName);
    }

    public void setLastName(String lastName) {
        lastNameView.setText(lastName);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPosition(String position) {
        positionView.setText(position);
    }
}
