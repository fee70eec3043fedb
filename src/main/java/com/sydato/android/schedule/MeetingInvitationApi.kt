/*
 * Declares Retrofit calls for meeting invitations: accepting or rejecting one invitation by its
 * Long id with a POST, and listing a meeting's invitations as a paginated response. Each of the
 * three calls is marked BuilderAuthAPI.
 */
package com.sydato.android.schedule

import com.sydato.models.PaginatedResponse
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.BuilderAuthAPI

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MeetingInvitationApi {
	
	@BuilderAuthAPI
	@POST("/api/meeting-invitations/{id}/accept/")
	fun acceptInvite(@Path("id") invitationId: Long): Call<ResponseBody>
	
	@BuilderAuthAPI
	@POST("/api/meeting-invitations/{id}/reject/")
	fun rejectInvite(@Path("id") invitationId: Long): Call<ResponseBody>
	
	@BuilderAuthAPI
	@GET("/api/meeting-invitations/")
	fun getMeetingInvitations(
		@Query("meeting") meetingId: Int): Call<PaginatedResponse<MeetingInvitation>>
	
	companion object {
		const val ALREADY_SET = 400
	}
}
