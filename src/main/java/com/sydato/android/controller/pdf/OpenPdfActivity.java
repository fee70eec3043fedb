package com.sydato.android.controller.pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.sydato.android.R;
import com.sydato.android.databinding.ActivityOpenPdfBinding;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.util.ToastUtil;

import java.io.File;

/**
 * Hands a PDF to the device's PDF viewer, as the web module does with PDF links. The extra "file"
 * names the PDF: a web address is opened as it is, any other name is a file of the guide bundle
 * whose product identifier is the extra "productIdentifier", handed over as a content address of
 * the app's file provider that the viewer may read (a missing file says so instead). The screen
 * closes once the viewer is asked to open it.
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
            File pdf = GuideBundleFactory.get(productIdentifier, this).getFile(file);
            if (!pdf.exists()) {
                ToastUtil.showToastBottom(this, R.string.NOT_AVAILABLE);
                finish();
                return;
            }
            uri = FileProvider.getUriForFile(this, getPackageName() + ".files", pdf);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashLogger.logException(e);
            ToastUtil.showToastBottom(this, R.string.NOT_AVAILABLE);
        }
        finish();
    }
}
