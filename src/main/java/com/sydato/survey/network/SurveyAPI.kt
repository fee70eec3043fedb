/*
 * Declares the Retrofit endpoints for surveys: listing survey metadata, fetching survey data,
 * answer sets and answer keys, submitting answer sets, and adding or removing photos and videos.
 * Methods with a fixed path carry @BuilderAuthAPI, while those taking @Url call whatever address
 * the caller passes and lack it. Each method returns an unexecuted Call, so nothing is sent until
 * the caller executes or enqueues it.
 */
package com.sydato.survey.network

import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.survey.model.Album
import com.sydato.survey.model.AlbumData
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.AnswerSet
import com.sydato.survey.model.PresignedUrlRequest
import com.sydato.survey.model.PresignedUrlResponse
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyMetadata
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SurveyAPI {

    /**
     * The fixed ordering=-created_at query sorts answer sets newest first, and Retrofit appends
     * the survey, content_type and object_id queries after it.
     */
    @BuilderAuthAPI
    @GET("/service/v5/guide-survey-answer-set/?ordering=-created_at")
    fun getSurveyAnswerSet(@Query("survey") surveyId: Int, @Query("content_type") contentType: String, @Query("object_id") objectId: Int): Call<PaginatedResponse<AnswerSet>>

    @GET
    fun getSurveyData(@Url url: String): Call<SurveyData>

    @BuilderAuthAPI
    @POST("/service/v5/guide-survey-answer-set/")
    fun submitSurveyAnswerSet(@Body answerSet: AnswerSet): Call<AnswerSet>

    /**
     * The image part carries its own name and headers, while album is sent as a plain form part
     * named album.
     */
    @BuilderAuthAPI
    @POST("/api/survey-photos/")
    @Multipart
    fun uploadSurveyPhoto(@Part image: MultipartBody.Part, @Part("album") album: Int): Call<ResponseBody>

    /**
     * Sends an Album as the POST body and returns the Album parsed from the response.
     */
    @BuilderAuthAPI
    @POST("/api/survey-albums/")
    fun getSurveyAlbums(@Body album: Album): Call<Album>

    @BuilderAuthAPI
    @GET("/api/survey-photos/")
    fun getSurveyPhotos(@Query("album") album: Int): Call<AlbumData>

    @BuilderAuthAPI
    @DELETE("/api/survey-photos/{photo_id}/")
    fun deleteSurveyPhoto(@Path("photo_id") photoId: String): Call<ResponseBody>

    @BuilderAuthAPI
    @POST("/api/survey-videos/")
    fun getPresignedUrlForUploadVideo(@Body presignedUrlRequest: PresignedUrlRequest): Call<PresignedUrlResponse>

    @POST
    fun uploadSurveyVideo(@Url presignedUrl: String, @Body body: RequestBody): Call<ResponseBody>

    @BuilderAuthAPI
    @DELETE("/api/survey-videos/{video_id}/")
    fun deleteSurveyVideo(@Path("video_id") videoId: Int): Call<ResponseBody>

    @GET
    fun getTestSurveyData(@Url url: String): Call<SurveyData>

    @BuilderAuthAPI
    @GET("/api/guidebook-surveys/answer-sets/{pk}/answer_key/")
    fun getAnswerKeys(@Path("pk") answerSetId: String): Call<List<AnswerKey>>

    @BuilderAuthAPI
    @GET("/service/v5/guide-survey-data/{guide_product_id}")
    fun getSurveyList(@Path("guide_product_id") productIdentifier: String,
                      @Query("space_uid") spaceUid: String): Call<List<SurveyMetadata>>
}
