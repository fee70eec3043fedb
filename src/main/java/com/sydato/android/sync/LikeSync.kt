package com.sydato.android.sync

import android.content.Context
import com.sydato.android.messaging.event.LikeSyncCompleted
import com.sydato.android.rest.api.LikeApi
import com.sydato.android.rest.response.GetLikesResponse
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.cache.LikeCache
import com.sydato.rest.ApiUtils
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the signed-in user's likes from the server and keeps them in the user's LikeCache, in
 * place of what it held; LikeSyncCompleted then tells the lists that show likes. A failed fetch
 * leaves the cache as it was.
 */
object LikeSync {

    @JvmStatic
    fun syncLikes(context: Context?) {
        val appContext = context?.applicationContext ?: return
        val session = BaseSessionState.getInstance()
        if (!session.isUserLoggedIn) {
            return
        }
        val likeApi: LikeApi = RetrofitProvider.newBuilderApi(LikeApi::class.java)
        likeApi.getLikes(session.data ?: "", ApiUtils.getUUID(appContext)).enqueue(object : Callback<GetLikesResponse> {
            override fun onResponse(call: Call<GetLikesResponse>, response: Response<GetLikesResponse>) {
                val likes = response.body()?.results
                if (!response.isSuccessful || likes == null) {
                    return
                }
                val cache = LikeCache.getLikeCacheForCurrentUser(appContext) ?: return
                cache.deleteAll()
                cache.write(likes)
                LikeSyncCompleted().post()
            }

            override fun onFailure(call: Call<GetLikesResponse>, t: Throwable) {}
        })
    }
}
