package com.sydato.android.home

import com.sydato.persistence.home.HomeGuide
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A guide's details, by guide id or by a redeem code, each with an optional passphrase hash.
 */
interface GuideApi {

    @BuilderAuthAPI
    @GET("service/v5/guides/{guide_id}/")
    fun getGuideDetails(@Path("guide_id") guideId: Int, @Query("hash") hash: String?): Call<HomeGuide>

    @BuilderAuthAPI
    @GET("service/v5/guides/redeem/{ics_id}/")
    fun redeemGuide(@Path("ics_id") icsId: String?, @Query("hash") hash: String?): Call<HomeGuide>
}
