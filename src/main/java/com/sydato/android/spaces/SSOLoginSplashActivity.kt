package com.sydato.android.spaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.android.databinding.SsoLoginSplashBinding
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the user to sign in through the single sign-on of a space (sso_login_splash), when the
 * space gates its content behind it (a space not on the device is fetched for its sign-on). Once
 * the user is signed in (a sign-in after it opened) it finishes with RESULT_OK and,
 * when it was opened for a guide, opens the guide's link.
 */
class SSOLoginSplashActivity : GuidebookActivity() {

    companion object {
        private const val SPACE_UID_KEY = "SPACE_UID"
        private const val GUIDE_ID_KEY = "GUIDE_ID"

        @JvmStatic
        fun makeIntent(context: Context, spaceUid: String?): Intent =
            Intent(context, SSOLoginSplashActivity::class.java).putExtra(SPACE_UID_KEY, spaceUid)

        @JvmStatic
        fun makeIntent(context: Context, guideParams: GuideParams): Intent =
            makeIntent(context, guideParams.spaceUid).putExtra(GUIDE_ID_KEY, guideParams.guideId)

        @JvmStatic
        fun makeIntentForCurrentSpace(context: Context): Intent =
            makeIntent(context, SpacesManager.get().currentSpace.uid)

        @JvmStatic
        fun startCurrentSpace(context: Context?) {
            context ?: return
            val intent = makeIntentForCurrentSpace(context)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResultCurrentSpace(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(makeIntentForCurrentSpace(activity), requestCode)
        }
    }

    private lateinit var binding: SsoLoginSplashBinding

    /** The sign-in that stood when the splash opened (an e-mail one, say), which doesn't pass it. */
    private var signInBefore: CurrentUserUpdatedEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signInBefore = EventBus.getDefault().getStickyEvent(CurrentUserUpdatedEvent::class.java)
        binding = SsoLoginSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val spaceUid = intent.getStringExtra(SPACE_UID_KEY)
        val stored = if (spaceUid != null) SpacesManager.get().getSpace(spaceUid) else null
        if (stored != null || spaceUid == null) {
            binding.ssoSplash.bind(stored ?: SpacesManager.get().currentSpace)
        } else {
            // A space not on the device (a link to one of its guides): its sign-on is fetched.
            RetrofitProvider.newBuilderApi(SpacesApi::class.java).getSpace(spaceUid).enqueue(object : Callback<Space> {
                override fun onResponse(call: Call<Space>, response: Response<Space>) {
                    binding.ssoSplash.bind(response.body())
                }

                override fun onFailure(call: Call<Space>, t: Throwable) {
                    binding.ssoSplash.bind(null)
                }
            })
        }
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) {
        if (event === signInBefore || !BaseSessionState.getInstance().isUserLoggedIn) {
            return
        }
        setResult(RESULT_OK)
        val guideId = intent.getIntExtra(GUIDE_ID_KEY, 0)
        if (guideId > 0) {
            val spaceUid = intent.getStringExtra(SPACE_UID_KEY)
            UriLauncher.launch("gb://space/$spaceUid/guide/$guideId", this)
        }
        finish()
    }
}
