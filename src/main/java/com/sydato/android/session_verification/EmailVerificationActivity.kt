/*
 * Screen where a guide verifies a session attendee by typing their email. onCreate wires the
 * submit button and the keyboard Done action to submitEmail and enables the button only while the
 * text validates. It then builds a SessionVerificationPresenter around an EmailUseCase that calls
 * back into this activity through the EmailUseCase.View methods for locking input, loading,
 * clearing and errors. The automatic and manual verification cards start offset below their
 * laid-out position, and their visibility listeners come from the presenter. From onResume to
 * onPause the activity watches the GUIDE_VERIFY_ATTENDEE permission and closes when it is revoked.
 */
package com.sydato.android.session_verification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo

import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.app.activity.guide.Util
import com.sydato.android.databinding.ActivityEmailVerificationBinding
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.presenter.EmailUseCase
import com.sydato.android.session_verification.presenter.SessionVerificationPresenter
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.onImeAction
import com.sydato.common.presenter_utils.AudioFeedback
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionManager
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.KeyboardUtil
import com.sydato.util.view.afterLayout

class EmailVerificationActivity : PermissionedGuideActivity(), EmailUseCase.View, PermissionManager.PermissionListener {

    private lateinit var binding: ActivityEmailVerificationBinding
    private lateinit var presenter: SessionVerificationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmailVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The session id comes from the launching intent's "sessionId" extra and is passed through
        // unchanged to the presenter.
        val sessionId = Util.getLong(intent, "sessionId")
        // Email verification plays no sound on success or error
        val silentFeedback = object : AudioFeedback {
            override fun play() {
            }
        }

        binding.addRecordAction.setOnClickListener { submitEmail() }
        binding.userEmail.onImeAction(EditorInfo.IME_ACTION_DONE) { submitEmail() }

        // The button starts disabled at 0.7 alpha; the watcher below switches it between this
        // state and full alpha as the text changes.
        binding.addRecordAction.setEnabled(false)
        binding.addRecordAction.setAlpha(0.7f)
        binding.userEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val isEmailValid = validateEmail()

                if (isEmailValid) {
                    binding.addRecordAction.setAlpha(1.0f)
                    binding.addRecordAction.setEnabled(true)
                } else {
                    binding.addRecordAction.setAlpha(0.7f)
                    binding.addRecordAction.setEnabled(false)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Passing this activity to EmailUseCase is how presenter results reach the View overrides
        // below. The same silent feedback fills both AudioFeedback parameters.
        presenter = SessionVerificationPresenter(
            EmailUseCase(this),
            RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java),
            spaceUid,
            productIdentifier,
            sessionId,
            silentFeedback,
            silentFeedback,
            AttendanceVerificationMetricsImpl(),
        )

        presenter.automaticVerificationCard = binding.automaticVerificationCard
        presenter.manualVerificationCard = binding.viewSessionScanCardManual.manualVerificationCard

        // The offset is set after layout because the card has no measured height before it; moving
        // it down by its own height plus margin puts it fully out of its place.
        binding.automaticVerificationCard.afterLayout {
            binding.automaticVerificationCard.translationY =
                binding.automaticVerificationCard.heightWithMargin.toFloat()
        }

        binding.viewSessionScanCardManual.manualVerificationCard.afterLayout {
            binding.viewSessionScanCardManual.manualVerificationCard.translationY =
                binding.viewSessionScanCardManual.manualVerificationCard.heightWithMargin.toFloat()
        }

        binding.automaticVerificationCard.visibilityListener = presenter.automaticVerificationCardVisibilityListener
        binding.viewSessionScanCardManual.manualVerificationCard.visibilityListener = presenter.manualVerificationCardVisibilityListener
        binding.viewSessionScanCardManual.manualVerificationCard.actionListener = presenter
    }

    private fun submitEmail() {
        // Validation is checked again here because the Done action reaches this method even when
        // the button is disabled.
        if (validateEmail()) {
            KeyboardUtil.hideKeyboard(this)
            presenter.onEmailSubmitted(binding.userEmail.text.toString())
        } else {
            Snackbar.make(binding.activityEmailVerification, R.string.ENTER_VALID_EMAIL, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    private fun validateEmail(): Boolean = AccountUtil.validateEmail(binding.userEmail.text.toString())

    /**
     * Disabling the text field as well as the button stops both the click path and the Done path
     * while a request is pending.
     */
    override fun blockNewRequests() {
        binding.addRecordAction.setEnabled(false)
        binding.userEmail.setEnabled(false)
    }

    /**
     * The button is enabled without rechecking the current text; the watcher only re-evaluates it
     * at the next edit.
     */
    override fun allowNewRequests() {
        binding.addRecordAction.setEnabled(true)
        binding.userEmail.setEnabled(true)
    }

    override fun startLoading() {
        binding.addRecordAction.setLoading(true, true)
    }

    override fun stopLoading() {
        binding.addRecordAction.setLoading(false, true)
    }

    override fun clearEmail() {
        binding.userEmail.text = null
    }

    override fun onUserDoesNotExist() {
        Snackbar.make(binding.activityEmailVerification, R.string.NO_ATTENDEE_FOUND_WITH_THIS_EMAIL, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onUnknownError() {
        Snackbar.make(binding.activityEmailVerification, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Only exactly 0f takes the scrim out of the layout with GONE; any other value, even 0.01f,
     * keeps it visible.
     */
    override fun setScrimAlpha(alpha: Float) {
        binding.scrim.alpha = alpha
        if (alpha == 0f) {
            binding.scrim.visibility = View.GONE
        } else {
            binding.scrim.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Removing the listener here pairs with registering it in onResume, so permission changes are
     * handled only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        PermissionManager.getInstance().removePermissionListener(this)
    }

    override fun onResume() {
        super.onResume()

        PermissionManager.getInstance().addPermissionListener(
            this,
            productIdentifier,
            GBPermission.GUIDE_VERIFY_ATTENDEE,
        )
    }

    override fun onPermissionChanged(permission: GBPermission, granted: Boolean) {
        // Only a revoked GUIDE_VERIFY_ATTENDEE acts; grants and other permissions are ignored.
        if (permission === GBPermission.GUIDE_VERIFY_ATTENDEE && !granted) {
            val permissionDeniedDialogShown =
                GuidePermissionRevokedDialogBuilder(
                    this,
                    guide,
                    this::finish,
                ).show()
            // When the dialog is shown, its finish callback closes the screen; when show returns
            // false, the screen closes directly instead.
            if (!permissionDeniedDialogShown) {
                finish()
            }
        }
    }
}
