/*
 * Forwards the received link to an app that views PDFs, then finishes so it never stays on screen.
 */
package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Hands "Url_link" to the device's PDF viewer and closes. */
class OpenPDFFileActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(Intent.ACTION_VIEW)
        // Data and type are set in one call because setData and setType each clear the other. The
        // MIME type lets the system match PDF viewers.
        intent.setDataAndType(Uri.parse(getIntent().getStringExtra("Url_link")), "application/pdf")
        startActivity(intent)
        finish()
    }
}
