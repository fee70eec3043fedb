/*
 * Shows a photo question as a horizontal strip of images stored in a server-side album, and keeps
 * that album and the answer in step. Binding either reuses the album id from an existing answer
 * and loads its photos, or creates a new album in advance. The upload button creates the album on
 * demand, then hands the card to onPhotoUploadClicked so a picker can return URIs through
 * setImageUris. Each upload or delete is followed by a full reload that refills the shared photos
 * list in place, refreshes the adapter and reports the answer as set or cleared. An empty albumId
 * marks that no album exists yet, and one progress view covers every request.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.adapter.HorizontalImageRVAdapter
import com.sydato.survey.databinding.QuestionCardPhotoBinding
import com.sydato.survey.model.Album
import com.sydato.survey.model.AlbumData
import com.sydato.survey.model.Media
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.util.FileUtils
import com.sydato.survey.validator.PhotoValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.util.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class PhotoQuestionCard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : SurveyItemView<PhotoQuestion>(context, attrs) {

    private val binding = QuestionCardPhotoBinding.inflate(LayoutInflater.from(context), this)
    lateinit var adapter: HorizontalImageRVAdapter
    /**
     * Built once per card; the non-null assertion throws during construction if the provider
     * returns null.
     */
    val api: SurveyAPI = RetrofitProvider.newBuilderApi(SurveyAPI::class.java)!!
    var onPhotoUploadClicked: ((PhotoQuestionCard) -> Unit)? = null
    /**
     * Empty until an album is created or read from the answer; uploads and reloads call toInt on
     * it, so once set it must be numeric text.
     */
    private var albumId: String = ""
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    var photos = ArrayList<Media>()

    // Creates the album first if needed, otherwise asks for photos unless the limit is reached
    private val uploadImageClickListener = View.OnClickListener {
        if (albumId.isNotEmpty()) {
            // The picker opens only below 20 photos; setImageUris refuses any batch that would
            // go past 20.
            if (photos.size < 20) {
                onPhotoUploadClicked?.invoke(this)
            } else {
                showUploadImageLimitMessage()
            }
        } else {
            // With no album yet, a successful create opens the picker itself because singleUpload
            // is true.
            createAlbumId(true)
        }
    }

    /**
     * An empty album clears the answer; otherwise the album id itself is reported as the answer,
     * which is where bindObject later reads it from.
     */
    private fun checkUserAnswer() {
        if (photos.isEmpty()) {
            onQuestionCleared()
        } else {
            onQuestionInteraction(albumId)
        }
    }

    private fun createAlbumId(singleUpload: Boolean) {
        binding.progress.visibility = View.VISIBLE
        // Sends an album with id 0 for the current guide; the id in the server's reply becomes
        // albumId.
        api.getSurveyAlbums(
                Album(0, GlobalsUtil.GUIDE_ID.toInt())
        ).enqueue(object : Callback<Album> {
            override fun onResponse(call: Call<Album>, response: Response<Album>) {

                if (response.isSuccessful && response.body() != null) {
                    albumId = (response.body() as Album).id.toString()
                    if (singleUpload) {
                        onPhotoUploadClicked?.invoke(this@PhotoQuestionCard)
                    }
                } else {
                    Log.d("Photo Question", "Failed to create an album")
                }
                binding.progress.visibility = View.GONE
            }

            // On failure albumId stays empty, so the next button click tries to create the album
            // again.
            override fun onFailure(call: Call<Album>, t: Throwable) {
                binding.progress.visibility = View.GONE
            }
        })
    }

    private fun deleteUploadedPhoto(item: Media) {
        binding.progress.visibility = View.VISIBLE
        api.deleteSurveyPhoto(item.id.toString()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    Log.d("Photo Question", "Deleted successfully")
                    // Reloading with false rebuilds the list from the server and reports the
                    // answer again, so deleting the last photo clears it.
                    loadUploadedPhotos(false)
                } else {
                    Log.d("Photo Question", "Failed to create an album")
                }
                binding.progress.visibility = View.GONE
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Photo Question", "Network error")
                binding.progress.visibility = View.GONE
            }
        })
    }

    private fun loadUploadedPhotos(isFromAnswer: Boolean) {
        binding.progress.visibility = View.VISIBLE
        api.getSurveyPhotos(albumId.toInt()).enqueue(object : Callback<AlbumData> {
            override fun onResponse(call: Call<AlbumData>, response: Response<AlbumData>) {
                Log.d("loadphootos", response.body().toString())
                if (response.isSuccessful && response.body() != null) {
                    val photosList = response.body()

                    val results = photosList!!.results
                    // Clears and refills the list object the adapter holds, so
                    // notifyDataSetChanged in updateImageList shows the new contents.
                    this@PhotoQuestionCard.photos.clear()
                    var index = 0
                    val length = results.size
                    while (index < length) {
                        val photoData = results[index]
                        // Only the id and the medium image URL are kept; the middle field is left
                        // empty.
                        photos.add(Media(photoData.id, "", photoData.image.medium))
                        ++index
                    }
                    // When loading for an already stored answer, the answer is not reported again.
                    updateImageList(isFromAnswer)
                    binding.progress.visibility = View.GONE
                } else {
                    Log.d("Photo Question", "Response error")
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<AlbumData>, t: Throwable) {
                Log.d("Photo Question", "Network error")
                binding.progress.visibility = View.GONE
            }
        })
    }

    private fun setPhotoAdapter() {
        binding.imagesRV.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = HorizontalImageRVAdapter(context,
                this.photos, viewModel.isViewingAnswersKey, object : HorizontalImageRVAdapter.OnDeleteClickListener {
            override fun onDeleteClick(item: Media) {
                deleteUploadedPhoto(item)
                // The list changes only when the reload after a successful delete finishes, so
                // this refresh still shows the deleted photo until then.
                adapter.notifyDataSetChanged()
            }
        }
        )
        binding.imagesRV.adapter = adapter
    }

    private fun setPhotoQuestionView() {
        binding.uploadImagesButton.setOnClickListener(uploadImageClickListener)
    }

    private fun showUploadImageLimitMessage() {
        Toast.makeText(
                context, context.getString(R.string.SURVEY_UPLOAD_IMAGES_LIMIT),
                Toast.LENGTH_SHORT
        ).show()
    }


    private fun updateImageList(isFromAnswer: Boolean) {
        adapter.notifyDataSetChanged()
        if (!isFromAnswer) {
            checkUserAnswer()
        }
    }

    private fun uploadPhoto(uri: Uri) {
        val albumId = this.albumId.toInt()
        // FileUtils turns the content URI into a local path, which File needs for the request
        // body.
        val file = File(FileUtils.getPath(context, uri))

        // Create a multipart/form-data request body from the file
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), File(FileUtils.getPath(context, uri)))

        // Create a MultipartBody.Part from the request body
        val body = MultipartBody.Part.createFormData("image", file.name, requestBody)

        Log.d("Photo Question", "file uploaded started "+file.name)

        // Upload the file
        binding.progress.visibility = View.VISIBLE

        // Each URI gets its own request, and every success triggers a full reload, so a batch of
        // three photos ends in three reloads.
        api.uploadSurveyPhoto(image = body, album = albumId)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            Log.d("Photo Question", "Upload successfully")
                            loadUploadedPhotos(false)
                        } else {
                            Log.d("Photo Question", "Upload failed")
                        }
                        binding.progress.visibility = View.GONE
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.d("Photo Question", "Network error")
                        binding.progress.visibility = View.GONE
                    }
                }
                )
    }

    fun setImageUris(images: List<Uri>?) {
        // A null result from the picker is ignored.
        if (images != null) {
            // With 15 photos, a batch of 5 gives 20 and uploads, a batch of 6
            // gives 21 and is refused whole.
            if (photos.size + images.size <= 20) {
                for (uri in images) {
                    uploadPhoto(uri)
                }
            } else {
                showUploadImageLimitMessage()
            }
        }
    }

    // override
    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~*/
    /*          Override Methods          */
    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~*/


    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        // Replaces any validator set by the parent with the photo-specific one.
        viewModel.validator = PhotoValidator()
    }

    override fun bindObject(question: PhotoQuestion) {
        super.bindObject(question)

        val answer = viewModel.answer?.album

        // An answer counts as present if it has a non-zero album or a non-empty answer string.
        if ((answer != null && answer != 0) || (viewModel.answer?.answer != null && (viewModel.answer?.answer?.length
                ?: 0) > 0)
        ) {
            // Example: album 42 gives "42"; album 0 or null with answer "17" gives "17". The album
            // wins when both are set.
            albumId =
                    if (viewModel.answer?.album != null && viewModel.answer?.album != 0) "${viewModel.answer?.album}" else viewModel.answer?.answer!!
            // Passing true keeps the reload from reporting the answer again while the card is only
            // being bound.
            loadUploadedPhotos(true)
        } else {
            // A new album is made ahead of time, but the picker is not opened.
            createAlbumId(false)
        }

        viewModel.isAnswered
        if (viewModel.isViewingAnswersKey) {
            // Viewing the answer key hides the upload controls, so no album creation or upload
            // starts from the button.
            binding.uploadImageGGL.visibility = View.GONE
        }

        setPhotoQuestionView()
        // The adapter is assigned after the request above was sent; Retrofit delivers its
        // callbacks on the main thread later, so the lateinit adapter is set by the time
        // updateImageList uses it.
        setPhotoAdapter()
    }
}
