package com.sydato.android.home

import com.sydato.persistence.home.HomeGuide
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A guide's details, by guide id or by a redeem code (a passphrase), each asked for from a space.
 */
interface GuideApi {

    @BuilderAuthAPI
    @GET("service/v5/guides/{guide_id}/")
    fun getGuideDetails(@Path("guide_id") guideId: Int, @Query("space_uid") spaceUid: String?): Call<HomeGuide>

    @BuilderAuthAPI
    @GET("service/v5/guides/redeem/{ics_id}/")
    fun redeemGuide(@Path("ics_id") icsId: String?, @Query("space_uid") spaceUid: String?): Call<HomeGuide>
}
