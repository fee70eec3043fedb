package com.sydato.android.registration

import com.sydato.analytics.Metrics
import com.sydato.analytics.TrackerEventBuilder

/**
 * Reports the steps of the sign-in and sign-up flows, each event tagged with the flow it belongs
 * to. The IGNORE flow (and a flow never set) reports nothing.
 */
class SignUpMetrics(private val metrics: Metrics) {

    enum class SignUpFlow(val property: String) {
        EMAIL("email"),
        EXISTING_ACCOUNT("existing_account"),
        INVITE("invite"),
        SOCIAL_MEDIA("social_media"),
        IGNORE("ignore");

        companion object {
            @JvmStatic
            fun fromProperty(property: String): SignUpFlow = values().first { it.property == property }
        }
    }

    @JvmOverloads
    fun onFlowInitiated(signUpFlow: SignUpFlow?, provider: String? = null, guideId: Int? = null) {
        track("SignUpFlowInitiated", signUpFlow, provider, guideId)
    }

    @JvmOverloads
    fun onCredentialsSubmitted(signUpFlow: SignUpFlow?, provider: String? = null) {
        track("SignUpCredentialsSubmitted", signUpFlow, provider)
    }

    fun onMagicLinkRequested(signUpFlow: SignUpFlow?, guideId: Int, spaceUid: String) {
        track("SignUpMagicLinkRequested", signUpFlow, guideId = guideId, spaceUid = spaceUid)
    }

    fun onTermsAccepted(signUpFlow: SignUpFlow?) {
        track("SignUpTermsAccepted", signUpFlow)
    }

    fun onProfileSubmitted(signUpFlow: SignUpFlow?) {
        track("SignUpProfileSubmitted", signUpFlow)
    }

    fun onUserLoggedIn(signUpFlow: SignUpFlow?) {
        track("SignUpUserLoggedIn", signUpFlow)
    }

    private fun track(event: String, signUpFlow: SignUpFlow?, provider: String? = null,
                      guideId: Int? = null, spaceUid: String? = null) {
        if (signUpFlow == null || signUpFlow == SignUpFlow.IGNORE) return
        // The builder drops null values, so absent details are left out of the event.
        metrics.trackEvent(TrackerEventBuilder()
                .setEvent(event)
                .addProperty("flow", signUpFlow.property)
                .addProperty("service_provider", provider)
                .addProperty("guide_id", guideId)
                .addProperty("space_uid", spaceUid)
                .build())
    }
}
