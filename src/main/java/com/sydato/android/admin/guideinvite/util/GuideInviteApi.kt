/*
 * Retrofit endpoints for inviting attendees to a guide from the mobile admin tools: one POST sends
 * an invite email body, one GET lists attendee groups for the guide id sent as the guide query
 * parameter. Both carry the same builder-auth and guide-invite-attendee permission annotations.
 */
package com.sydato.android.admin.guideinvite.util

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.model.GuideInviteEmailBody
import com.sydato.models.GBPermission
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.UsesGuidePermissions
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GuideInviteApi {

    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE])
    @POST("api/mobile-admin/v1/email-invites/")
    fun sendEmail(@Body guideInviteEmailBody: GuideInviteEmailBody): Call<ResponseBody>


    /**
     * The raw Call is returned unstarted, so the caller must execute or enqueue it.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE])
    @GET("api/mobile-admin/v1/attendee-groups/")
    fun getGroups(@Query("guide") guideId: Int): Call<List<AdminInviteGroup>>
}
