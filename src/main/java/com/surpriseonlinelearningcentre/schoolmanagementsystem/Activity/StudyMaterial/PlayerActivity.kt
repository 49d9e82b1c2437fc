/*
 * Fills the screen with one VideoView and starts playing the link it was given.
 */
package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView

/** Plays "Url_link" in a VideoView. */
class PlayerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(videoView)
        // Calling start right after setVideoURI is enough: VideoView remembers the request and
        // plays once the stream is prepared.
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("Url_link")))
        videoView.start()
    }
}
