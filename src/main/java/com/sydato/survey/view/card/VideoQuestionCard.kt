/*
 * Lets a respondent attach one video to a survey question. On bind it either restores a saved
 * album and video from the view model's answer or asks the server for a new album. Upload clicks
 * need that album id before invoking onVideoUploadClicked, whose handler must return the chosen
 * Uri through setVideoUri. Uploading asks for a presigned form post for the album, then posts the
 * file to the returned URL. The visible progress indicator doubles as a busy flag, and
 * updateVideoStatus switches the controls and reports the answer as set or cleared.
 */
package com.sydato.survey.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.databinding.QuestionCardVideoBinding
import com.sydato.survey.model.Album
import com.sydato.survey.model.PresignedUrlRequest
import com.sydato.survey.model.PresignedUrlResponse
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.VideoQuestion
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.util.FileUtils
import com.sydato.survey.validator.VideoValidator
import com.sydato.survey.view.SurveyItemView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

@SuppressLint("ViewConstructor")
class VideoQuestionCard(context: Context, attrs: AttributeSet) : SurveyItemView<VideoQuestion>(context, attrs) {

    /**
     * Inflated with this card as parent, so the layout becomes the card's own content.
     */
    internal val binding = QuestionCardVideoBinding
            .inflate(LayoutInflater.from(context), this)
    /**
     * The not-null assertion makes construction throw if the provider returns null.
     */
    val api: SurveyAPI = RetrofitProvider.newBuilderApi(SurveyAPI::class.java)!!
    /**
     * Empty means no album is known yet; when non-empty, it is the value passed to
     * onQuestionInteraction as the answer.
     */
    private var albumId: String = ""
    /**
     * Stays 0 until bindObject restores a video or an upload's presigned response supplies one;
     * delete sends whatever is held here.
     */
    private var videoId: Int = 0
    /**
     * Each bindObject call adds the question number, so question 3 bound once gives 10115.
     */
    private var PICK_VIDEO_REQUEST = 10112

    /**
     [setVideoUri] must be invoked within [onVideoUploadClicked] to activate upload video feature
     */
    var onVideoUploadClicked: ((VideoQuestionCard) -> Unit)? = null

    /**
     * Without an album, the click first creates one, and createAlbumId fires the callback once the
     * album id arrives.
     */
    private val uploadVideoClickListener = View.OnClickListener {
        if (albumId.isNotEmpty()) {
            onVideoUploadClicked?.invoke(this)
        } else {
            createAlbumId(true)
        }
    }

    private val deleteVideoClickListener = View.OnClickListener {
        binding.progress.visibility = View.VISIBLE
        // The response status is not checked, and both callbacks reset the card to the empty
        // state, so the UI clears even when the server call fails.
        api.deleteSurveyVideo(videoId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                binding.progress.visibility = View.GONE
                updateVideoStatus(null, false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.progress.visibility = View.GONE
                updateVideoStatus(null, false)
            }
        })
    }

    /**
     * A set answer is reported as the album id, not the video id or file name.
     */
    private fun checkUserAnswer(hasAnswer: Boolean) {
        if (!hasAnswer) onQuestionCleared() else
            onQuestionInteraction(albumId)
    }

    private fun createAlbumId(isFromClickUploadVideo: Boolean) {
        binding.progress.visibility = View.VISIBLE
        // Requests an album with id 0 for the current guide; the server's album id replaces
        // albumId.
        api.getSurveyAlbums(Album(0, GlobalsUtil.GUIDE_ID.toInt())).enqueue(object : Callback<Album?> {
            override fun onResponse(call: Call<Album?>, response: Response<Album?>) {
                // On failure albumId stays empty, so the next upload click tries again.
                if (response.isSuccessful && response.body() != null) {
                    albumId = response.body()!!.id.toString()
                    if (isFromClickUploadVideo) {
                        onVideoUploadClicked?.invoke(this@VideoQuestionCard)
                    }
                } else Log.d("Video Question", "Failed to create an album")
                binding.progress.visibility = View.GONE
            }

            override fun onFailure(call: Call<Album?>, t: Throwable) {
                binding.progress.visibility = View.GONE
            }
        })
    }

    private fun setVideoQuestionView() {
        binding.uploadVideoButton.setOnClickListener(uploadVideoClickListener)
        binding.deleteImageView.setOnClickListener(deleteVideoClickListener)
    }

    internal fun updateVideoStatus(fileName: String?, hasSelectedFile: Boolean) {
        // Both conditions are needed: updateVideoStatus(null, true) is treated like a cleared
        // answer.
        if (hasSelectedFile && fileName != null) {
            binding.uploadVideoButton.visibility = View.GONE
            binding.deleteImageView.visibility = View.VISIBLE
            binding.resultTextView.text = fileName
        } else {
            binding.uploadVideoButton.visibility = View.VISIBLE
            binding.deleteImageView.visibility = View.GONE
            binding.resultTextView.text = ""
        }
        checkUserAnswer(hasSelectedFile && fileName != null)
    }

    private fun uploadVideo(videoUri: Uri) {
        // toInt throws on an empty or non-numeric id, so uploads must only start after an album id
        // has been obtained.
        val numericAlbumId: Int = albumId.toInt()
        val file = File(FileUtils.getPath(context, videoUri))

        // create RequestBody instance from file
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // A visible indicator means a request such as album creation or another upload is in
        // flight, and this call is dropped.
        if (binding.progress.visibility == View.VISIBLE) {
            return
        }
        binding.progress.visibility = View.VISIBLE

        api.getPresignedUrlForUploadVideo(PresignedUrlRequest("file", numericAlbumId)).enqueue(object : Callback<PresignedUrlResponse> {
            override fun onResponse(call: Call<PresignedUrlResponse>, response: Response<PresignedUrlResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val presignedUrlResponse = response.body()
                    Log.d("newqtype", presignedUrlResponse.toString())
                    // The id is kept before the upload finishes, so delete targets this video even
                    // if the upload then fails.
                    videoId = presignedUrlResponse!!.id
                    // The fields follow an S3-style presigned POST, where the file must be the
                    // last form field after the policy fields.
                    val multipartBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("key", presignedUrlResponse.presignedUrl.fields.key)
                            .addFormDataPart("AWSAccessKeyId", presignedUrlResponse.presignedUrl.fields.awsAccessKeyId)
                            .addFormDataPart("policy", presignedUrlResponse.presignedUrl.fields.policy)
                            .addFormDataPart("signature", presignedUrlResponse.presignedUrl.fields.signature)
                            .addFormDataPart("file", file.name, requestFile)
                            .build()
                    binding.progress.visibility = View.VISIBLE
                    api.uploadSurveyVideo(presignedUrlResponse.presignedUrl.url, multipartBody).enqueue(object : Callback<ResponseBody?> {
                        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                            if (response.isSuccessful) {
                                Log.d("Video Question", "Upload successfully")
                                val videoName: String = videoUri.toString()
                                // A Uri that URLUtil rejects gets a placeholder name instead of a
                                // guessed one.
                                val fileName = if (URLUtil.isValidUrl(videoName)) URLUtil.guessFileName(videoName, null, null) else "Unknown file name"

                                updateVideoStatus(fileName, true)

                            } else Log.d("Video Question", "Upload failed")
                            // Runs after success and after an error status; a failed upload leaves
                            // the controls as they were.
                            binding.progress.visibility = View.GONE
                        }

                        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                            Log.d("Video Question", "Network error")
                            binding.progress.visibility = View.GONE
                        }
                    })
                } else {
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<PresignedUrlResponse>, t: Throwable) {
                binding.progress.visibility = View.GONE
            }
        })
    }

    /**
     * Upload Video of answer and call onQuestionInteraction
     */
    fun setVideoUri(uri: Uri?) {
        // A null Uri, for example from a cancelled picker, is ignored.
        if (uri != null) uploadVideo(uri)
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        // Replaces the validator the base class set up.
        viewModel.validator = VideoValidator()

    }

    override fun bindObject(question: VideoQuestion) {
        super.bindObject(question)
        // The request code is offset by the question number, for example 10112 plus 3 gives 10115
        // for question 3.
        PICK_VIDEO_REQUEST += question.questionNumber.toInt()
        setVideoQuestionView()

        // A saved answer counts if it has an album or non-empty answer text; only otherwise is a
        // new album requested.
        if (viewModel.answer?.album != null || viewModel.answer?.answer?.length ?: 0 > 0) {
            // An album of 0 falls back to the answer text, so album 0 with answer "57" gives "57";
            // album 0 with empty text gives "" and no album is created.
            albumId = if (viewModel.answer?.album != null && viewModel.answer?.album != 0) viewModel.answer?.album.toString() else viewModel.answer?.answer ?: ""
            // Only the first saved video is restored, and its URL is shown in place of a file
            // name.
            if (albumId.isNotEmpty() && viewModel.answer?.video?.isNotEmpty() == true) {
                val media = viewModel.answer?.video?.first()
                if (media != null) {
                    videoId = media.id
                    updateVideoStatus(media.url, true)

                }
            }
        } else {
            createAlbumId(false)
        }
        // Disables the root view and the upload and delete buttons when only viewing the answers key.
        if (viewModel.isViewingAnswersKey) {
            // The card's buttons are disabled as well as the root, so the listeners cannot fire
            // while only viewing the answers.
            rootView.isEnabled = false
            binding.uploadVideoButton.isEnabled = false
            binding.deleteImageView.isEnabled = false
        }
    }
}
