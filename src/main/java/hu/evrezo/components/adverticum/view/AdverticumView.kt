/*
 * Shows one ad response as an image, a text button or HTML in a WebView, each under a title,
 * inside a vertical LinearLayout. The constructors inflate the child views and read the baseUrl
 * attribute. handleViewSourceResponse first hides everything, then picks one branch from the
 * response flags. Each branch wires clicks to open an external browser and reveals a single child
 * through showResultView. An exception thrown during inflation is kept, stops all later rendering,
 * and is passed on by setErrorLogger.
 */
package hu.evrezo.components.adverticum.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import hu.evrezo.components.adverticum.R
import hu.evrezo.components.adverticum.data.AdverticumHtmlParser
import hu.evrezo.components.adverticum.data.AdverticumResponse

import kotlin.math.floor

class AdverticumView : LinearLayout {

    private lateinit var imageView: ImageView
    private lateinit var button: Button
    private lateinit var webView: WebView
    private lateinit var title: TextView
    /**
     * Set when init throws; once non-null, handleViewSourceResponse returns at once, because the
     * lateinit views may never have been assigned.
     */
    private var inflationException: Exception? = null
    /**
     * Only the constructors that take attributes fill this, so the one-argument constructor leaves
     * it null and HTML loads with a null base URL.
     */
    private var baseUrl: String? = null
    /**
     * Starts as the display width in pixels and is replaced by the measured width on each
     * onMeasure; getScale is its only reader.
     */
    private var screenWidth = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
        loadAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
        loadAttributes(context, attrs, defStyleAttr)
    }

    private fun init(context: Context) {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is true, so the inflated children become direct children of this
            // LinearLayout and findViewById below can find them.
            inflater.inflate(R.layout.layout_adverticum, this, true)
            orientation = VERTICAL

            imageView = findViewById(R.id.adverticum_image)
            button = findViewById(R.id.adverticum_button)
            webView = findViewById(R.id.adverticum_webview)
            title = findViewById(R.id.adverticum_title_text)

            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            // If there is no display, size stays at 0,0 and screenWidth remains 0 until the first
            // measure.
            display?.getSize(size)
            screenWidth = size.x
        } catch (e: Exception) {
            // Catching here lets construction finish even when inflation fails; the error is
            // reported only through setErrorLogger.
            inflationException = e
        }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet, defStyle: Int) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.AdverticumView, defStyle, 0)
        baseUrl = arr.getString(R.styleable.AdverticumView_baseUrl)
        arr.recycle()
    }

    private fun hideViews() {
        imageView.visibility = View.GONE
        button.visibility = View.GONE
        webView.visibility = View.GONE
        title.visibility = View.GONE
        // The container itself is hidden too, so an empty or unmatched response takes up no layout
        // space.
        visibility = View.GONE
    }

    private fun showResultView(view: View) {
        // Hiding first ensures only one content child is visible, alongside the title.
        hideViews()
        visibility = View.VISIBLE
        title.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
    }

    private fun showImage() = showResultView(imageView)

    private fun showButton() = showResultView(button)

    private fun showWebView() = showResultView(webView)

    private fun setOpenBrowser(view: View, url: String?) {
        // Each call replaces the previous listener, so the click target is always the url of the
        // latest response.
        view.setOnClickListener { openBrowser(url) }
    }

    private fun openBrowser(url: String?) {
        // A null or empty url makes the click do nothing.
        if (!TextUtils.isEmpty(url)) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(browserIntent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun handleViewSourceResponse(response: AdverticumResponse?) {
        if (inflationException != null)
            return

        // Hiding before the checks means a null response, or one that matches no branch, leaves
        // the view GONE.
        hideViews()
        response?.apply {
            // Branches are tried in order: image, then text, then HTML. An image flag with an
            // empty image falls through to the text check.
            when {
                isImage && !TextUtils.isEmpty(image) -> {
                    // Picasso loads asynchronously, so the view stays hidden and unclickable until
                    // onSuccess runs.
                    Picasso.get()
                        .load(image)
                        .into(imageView, object : Callback {
                            override fun onSuccess() {
                                setOpenBrowser(imageView, url)
                                showImage()
                            }

                            override fun onError(e: Exception?) {
                                hideViews()
                            }
                        })
                }

                isText && !TextUtils.isEmpty(text) -> {
                    button.text = text
                    setOpenBrowser(button, url)
                    showButton()
                }

                isHtml -> {
                    // An empty result from the parser skips the whole HTML branch, leaving the
                    // view hidden.
                    val webSrc = AdverticumHtmlParser().getWebSrc(isMarkup, src)

                    if (!TextUtils.isEmpty(webSrc)) {
                        webView.settings.javaScriptEnabled = true
                        if (baseUrl.isNullOrBlank()) {
                            webView.loadDataWithBaseURL(null, webSrc, "text/html", "UTF-8", null)
                        } else {
                            webView.loadDataWithBaseURL(baseUrl, webSrc, "text/html", "UTF-8", null)
                        }
                        // Any URL starting with "http" (including https) opens in the external
                        // browser and is consumed; other schemes get the default handling.
                        webView.webViewClient = object : WebViewClient() {

                            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                                return if (url.lowercase().trim().startsWith("http")) {
                                    openBrowser(url)
                                    true
                                } else {
                                    super.shouldOverrideUrlLoading(view, url)
                                }
                            }
                        }

                        if (!width.isNullOrBlank()) {
                            webView.setInitialScale(getScale(width!!.toDouble()))
                        }

                        showWebView()
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Later responses are scaled against the view's real width rather than the full display
        // width.
        screenWidth = this.measuredWidth
    }

    // Initial WebView scale (in percent) fitting content of the given width into the screen width
    private fun getScale(width: Double): Int {
        // For example, a screenWidth of 1080 and a width of 360 give 1080 / 360 * 95 = 285, so the
        // initial scale is 285 percent.
        return floor(screenWidth / width * 95f).toInt()
    }

    fun setErrorLogger(logger: (Exception) -> Unit) {
        // The logger is called immediately, and only when init failed; it is not kept for later
        // errors.
        inflationException?.let { logger(it) }
    }
}
