/*
 * Lets the user crop an image, whose Uri arrives as an intent extra, to a square, and returns the
 * cropped file's Uri as the activity result. onCreate reads the input Uri and loads it into the
 * cropper asynchronously. When loading completes, it restores any crop rectangle that
 * onSaveInstanceState stored. The save button writes the crop to a new temp file and finishes with
 * RESULT_OK, while the home button and the error dialog finish with RESULT_CANCELED. The activity
 * must be started with the intent from getIntent, because onCreate requires the Uri extra.
 */
package com.sydato.android.feature.user.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCropProfileImageBinding
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.util.FileUtils
import com.theartofdev.edmodo.cropper.CropImageView

private const val CROP_RECT = "cropper_rect"
private const val URI_IN_KEY = "uri_in"

class CropProfileImageActivity : GuidebookActivity() {
    private lateinit var binding: ActivityCropProfileImageBinding

    private lateinit var inUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the activity was launched without the URI_IN_KEY extra, which getIntent
        // always supplies.
        inUri = intent.getParcelableExtra(URI_IN_KEY)!!

        binding = ActivityCropProfileImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cropImageView.apply {
            // Square (1:1) crop area
            setAspectRatio(1, 1)
            setOnSetImageUriCompleteListener { _, _, error ->
                binding.loading.hide()
                // After showing the dialog, the listener still carries on to the restore step
                // below.
                if (error != null) showErrorDialog()
                // The rectangle is restored only after the image has loaded, so it is applied to
                // the loaded image. On a first launch savedInstanceState is null and the cropper
                // keeps its default area.
                if (savedInstanceState != null) {
                    cropRect = savedInstanceState.getParcelable<Rect>(CROP_RECT)
                }
            }
            setImageUriAsync(inUri)
        }
        binding.save.setOnClickListener {
            saveImageAndFinish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This lets a recreated activity, for example after rotation, put the user's crop area
        // back in onCreate.
        outState.putParcelable(CROP_RECT, binding.cropImageView.cropRect)
    }

    //region Private Methods

    private fun saveImageAndFinish() {
        // Each save creates a new temp file, and the caller gets its Uri as the result intent's
        // data.
        val outUri = Uri.fromFile(FileUtils.createTempImage(this))

        binding.cropImageView.apply {
            // If the crop fails, nothing is done here, so the activity stays open with no result
            // set.
            setOnCropImageCompleteListener { _, result ->
                if (result.isSuccessful) {
                    val returnIntent = Intent()
                    returnIntent.data = outUri
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
            // Writes the cropped image to outUri
            saveCroppedImageAsync(outUri)
        }
    }

    //endregion

    //region Private Methods

    private fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
            .setPositiveButton(R.string.OK) { di, _ ->
                di.dismiss()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            .show()
    }

    //endregion

    companion object {
        /**
         * Lets Java callers call CropProfileImageActivity.getIntent directly.
         */
        @JvmStatic
        fun getIntent(context: Context, inUri: Uri) = Intent(context, CropProfileImageActivity::class.java).apply {
            putExtra(URI_IN_KEY, inUri)
        }
    }
}
