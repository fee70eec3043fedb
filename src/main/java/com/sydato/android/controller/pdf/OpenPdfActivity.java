package com.sydato.android.controller.pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.android.databinding.ActivityOpenPdfBinding;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.GuideBundleFactory;

/**
 * Hands a PDF to the device's PDF viewer, as the web module does with PDF links. The extra "file"
 * names the PDF: a web address is opened as it is, any other name is a file of the guide bundle
 * whose product identifier is the extra "productIdentifier". The screen closes once the viewer is
 * asked to open it.
 */
public class OpenPdfActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityOpenPdfBinding.inflate(getLayoutInflater()).getRoot());

        String productIdentifier = getIntent().getStringExtra("productIdentifier");
        String file = getIntent().getStringExtra("file");

        Uri uri = Uri.parse(file);
        if (uri.getScheme() == null) {
            uri = GuideBundleFactory.get(productIdentifier, this).getFileUri(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashLogger.logException(e);
        }
        finish();
    }
}
