package com.sydato.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.sydato.android.app.fragment.WebFragment;

/**
 * A web page's file upload: opens the device's file picker for the types the page accepts and
 * hands the picked file (or none, when the picker was cancelled) back to the page.
 */
public class WebFragmentUploadHandler {
    private final WebFragment fragment;
    private ValueCallback<Uri> uploadFile;

    public WebFragmentUploadHandler(WebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * acceptType lists MIME types separated by ';' (empty entries ignored); capture names where
     * the file comes from ("filesystem": a file the device holds).
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.uploadFile = uploadFile;
        String type = "*/*";
        for (String each : (acceptType != null ? acceptType : "").split(";")) {
            if (!TextUtils.isEmpty(each.trim())) {
                type = each.trim();
                break;
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        fragment.startActivityForResult(Intent.createChooser(intent, null), WebFragment.FILE_SELECTED_REQUEST_CODE);
    }

    public void onResult(int resultCode, Intent intent) {
        if (uploadFile == null) {
            return;
        }
        uploadFile.onReceiveValue(resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null);
        uploadFile = null;
    }
}
