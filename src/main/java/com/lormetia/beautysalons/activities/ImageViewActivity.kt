/*
 * Shows a single image full screen: the caller passes its location as a string extra under
 * EXTRA_IMAGE_RESOURCE, Picasso loads it into a zoomable PhotoView, and the toolbar's own back
 * image closes the screen.
 */
package com.lormetia.beautysalons.activities

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import com.lormetia.beautysalons.R

class ImageViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_viewer)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)


        val backArrow: ImageView = findViewById(R.id.backImage)
        backArrow.setOnClickListener { finish() }

        val actionBar = supportActionBar
        // The built-in up arrow is hidden because the layout's back image already finishes the
        // activity.
        actionBar?.setDisplayHomeAsUpEnabled(false)

        val imgLink = intent.getStringExtra(EXTRA_IMAGE_RESOURCE)


        val photoView = findViewById<PhotoView>(R.id.photoView)
        Picasso.get().load(imgLink).into(photoView)
    }

    companion object {
        const val EXTRA_IMAGE_RESOURCE = "image_resource"
    }
}
