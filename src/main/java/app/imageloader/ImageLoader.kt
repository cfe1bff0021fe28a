/*
 * Loads images with Glide. Remote images carry an HTTP Basic Authorization header built from the
 * configured credentials and show the placeholder drawable on error; the placeholder itself is
 * loaded without disk caching.
 */
package app.imageloader

import android.widget.ImageView
import app.config2.ApiEndpoints
import app.config2.EnvironmentConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.oblera.iberica.evrezo.R
import okhttp3.Credentials

class ImageLoader(private val environmentConfig: EnvironmentConfig) {
    fun loadAuthenticatedImage(url: String, imageView: ImageView) {
        // The config must also be an ApiEndpoints or the cast throws; Credentials.basic turns
        // username and password into a Basic header value.
        val credential = Credentials.basic(
            (environmentConfig as ApiEndpoints).username, environmentConfig.password
        )
        val glideUrl = GlideUrl(
            url, LazyHeaders.Builder().addHeader("Authorization", credential).build()
        )

        Glide.with(imageView.context).load(glideUrl)
            .apply(RequestOptions().error(imageView.context.getDrawable(R.drawable.placeholder))).into(imageView)
    }

    companion object {
        /**
         * The placeholder is a local drawable resource, so the disk cache is skipped for it.
         */
        fun loadPlaceholder(view: ImageView) {
            Glide.with(view.context)
                .load(view.context.getDrawable(R.drawable.placeholder))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(view)
        }
    }
}
