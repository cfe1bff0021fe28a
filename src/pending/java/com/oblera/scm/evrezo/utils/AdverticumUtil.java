/*
 * Requests an ad for a zone, decodes the JSON reply and shows it as an image, a text button or
 * HTML in a WebView, also copying its data into a result Intent when one is given. fetchAdverticum
 * sends the request and hands a 200 reply to presentAdverticum, which picks a branch from the
 * response type and posts view changes with runOnUiThread. HTML sizing reads the screen width from
 * ScreenSizeUtil, which both entry points initialise before any width is read. A separate path
 * turns JsonML text into an HTML page through a recursive walk that shares one builder and one
 * stack of closing tags.
 */
package com.oblera.scm.evrezo.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.backend.adverticum.AdverticumClient;
import com.oblera.scm.evrezo.backend.adverticum.model.AdverticumResponseModel;
import com.oblera.scm.evrezo.backend.manager.FabricManager;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AdverticumUtil {

    /**
     * Wraps a fragment in html and body tags with zero margin and padding, so the content fills
     * its container without the default body inset.
     */
    public static String createValidHTML(String html) {
        return "<html><body style=\"margin: 0; padding: 0\">" + html + "</body></html>";
    }

    /**
     * Parses the text as a JSON array, writes its HTML into one builder and wraps the result with
     * createValidHTML; for example ["p",{"class":"a"},"hi"] yields <p class="a">hi</p> inside the
     * body. The closing-tag stack starts empty on each call, and input that is not a JSON array
     * makes getAsJsonArray throw.
     */
    public static String createHTMLfromJsonML(String newSubTree) {
        ArrayList<String> closerTags = new ArrayList<>();
        StringBuilder html = new StringBuilder();
        JsonArray json = createJsonFromText(newSubTree);
        parseJsonML(json, html, closerTags);
        return createValidHTML(html.toString());
    }

    /**
     * Does nothing when activity is null. The final parameters are captured by the callback and
     * passed unchanged to presentAdverticum; request parameters are built from
     * viewApiResponseModel only when it is non-null, otherwise null is sent.
     */
    public static void fetchAdverticum(final Activity activity, String zoneId, final String TAG,
                                       final boolean isAdded, final Intent resultIntent, ViewApiResponseModel viewApiResponseModel,
                                       int categoryId, final FrameLayout adverticumLayout, final ImageView adverticumImageView, final Button adverticumButton,
                                       final WebView adverticumWebView, final CardView cardView, final RelativeLayout adverticum) {

        if (activity != null) {
            // Initialised before the request so the screen width is ready when an HTML reply is
            // sized.
            ScreenSizeUtil.init(activity);
            AdverticumClient.getNewInstance(activity).getAdverticum(zoneId, categoryId, viewApiResponseModel != null ? AdverticumClient.generateParameters(activity, viewApiResponseModel) : null,
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure is logged with a new Exception rather than the
                            // IOException e passed in.
                            FabricManager.log(1, TAG, "Failed to get Adverticum");
                            FabricManager.logException(new Exception());
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            try {
                                // Only HTTP 200 is decoded; any other code is logged and its body
                                // is closed so the response's resources are released.
                                if (response.code() == HttpURLConnection.HTTP_OK) {
                                    // string() reads and consumes the body, so it can be read only
                                    // once; a parse error or any exception thrown while presenting
                                    // falls to the catch below and is logged as invalid JSON.
                                    final AdverticumResponseModel adverticumResponseModel = new Gson().fromJson(response.body().string(), AdverticumResponseModel.class);
                                    presentAdverticum(adverticumResponseModel, activity, isAdded, resultIntent, adverticumLayout, adverticumImageView, adverticumButton, adverticumWebView, cardView, adverticum);
                                } else {
                                    FabricManager.log(1, TAG, "Adverticum - no content" + response.code());
                                    FabricManager.logException(new Exception());
                                    response.body().close();
                                }
                            } catch (Exception e) {
                                FabricManager.log(1, TAG, "Adverticum - Invalid JSON");
                                FabricManager.logException(e);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Picks one branch by isImage, isText or isHtml and does nothing when getType() is null. In
     * each branch the result Intent, when given, receives the ad's data and the activity result is
     * set to RESULT_OK; cardView and adverticum are shown only when non-null, while
     * adverticumLayout is used without a null check.
     */
    public static void presentAdverticum(final AdverticumResponseModel adverticumResponseModel, final Activity activity,
                                         final boolean isAdded, final Intent resultIntent, final FrameLayout adverticumLayout, final ImageView adverticumImageView,
                                         final Button adverticumButton, final WebView adverticumWebView, final CardView cardView, final RelativeLayout adverticum) {

        // Initialised here too, so HTML sizing works when this method is called directly instead
        // of through fetchAdverticum.
        ScreenSizeUtil.init(activity);
        if (adverticumResponseModel.getType() != null) {
            if (adverticumResponseModel.isImage()) {
                // The intent is filled before the activity and isAdded checks, so the caller
                // receives the image and link even when nothing is shown.
                if (resultIntent != null) {
                    resultIntent.putExtra("adverticum_image_url", adverticumResponseModel.getImageUrl());
                    resultIntent.putExtra("adverticum_url", adverticumResponseModel.getUrl());
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                }

                // isAdded gates only the image and text branches; the HTML branch checks just the
                // activity.
                if (activity != null && isAdded) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(adverticumResponseModel.getImageUrl()) && adverticumImageView != null) {
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                // Containers stay hidden until the image has loaded; a failed or
                                // cancelled load leaves them as they were, because those callbacks
                                // are empty.
                                imageLoader.displayImage(adverticumResponseModel.getImageUrl(), adverticumImageView, new ImageLoadingListener() {

                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        if (cardView != null) {
                                            cardView.setVisibility(View.VISIBLE);
                                        }
                                        if (adverticum != null) {
                                            adverticum.setVisibility(View.VISIBLE);
                                        }
                                        adverticumLayout.setVisibility(View.VISIBLE);
                                        adverticumImageView.setVisibility(View.VISIBLE);
                                        // Without a link the image is shown but does not respond
                                        // to clicks.
                                        if (!TextUtils.isEmpty(adverticumResponseModel.getUrl())) {
                                            adverticumImageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    openBrowser(activity, adverticumResponseModel.getUrl());
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                            }
                        }
                    });
                }
            } else if (adverticumResponseModel.isText()) {
                // The text branch needs a non-empty text and a non-null button; otherwise neither
                // the intent nor the views change.
                if (activity != null && isAdded) {
                    if (!TextUtils.isEmpty(adverticumResponseModel.getText())) {
                        if (adverticumButton != null) {
                            if (resultIntent != null) {
                                resultIntent.putExtra("adverticum_text", adverticumResponseModel.getText());
                                resultIntent.putExtra("adverticum_url", adverticumResponseModel.getUrl());
                                activity.setResult(Activity.RESULT_OK, resultIntent);
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (cardView != null) {
                                        cardView.setVisibility(View.VISIBLE);
                                    }
                                    if (adverticum != null) {
                                        adverticum.setVisibility(View.VISIBLE);
                                    }
                                    adverticumLayout.setVisibility(View.VISIBLE);
                                    adverticumButton.setVisibility(View.VISIBLE);
                                    // The typeface is created from the asset file on every call
                                    // rather than cached.
                                    adverticumButton.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf"));
                                    adverticumButton.setText(adverticumResponseModel.getText());
                                    if (!TextUtils.isEmpty(adverticumResponseModel.getUrl())) {
                                        adverticumButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openBrowser(activity, adverticumResponseModel.getUrl());
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            } else if (adverticumResponseModel.isHtml()) {
                if (activity != null) {
                    if (!TextUtils.isEmpty(adverticumResponseModel.getSrc())) {
                        if (adverticumWebView != null) {
                            // Worked case: a 300x250 ad on a 1080 px usable width has ratio 1.2
                            // and fits, so both sizes are WRAP_CONTENT; a 320x50 ad has ratio 6.4,
                            // so it gets full width and a scaled height of 168 px.
                            boolean isSquare = isSquare(adverticumResponseModel.getWidth(), adverticumResponseModel.getHeight(), adverticumLayout);
                            final int adverticumWidth = isSquare ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT;
                            final int adverticumHeight = isSquare ? FrameLayout.LayoutParams.WRAP_CONTENT : calculateAdverticumHeight(adverticumResponseModel, adverticumLayout);

                            if (resultIntent != null) {
                                resultIntent.putExtra("adverticum_src", adverticumResponseModel.getSrc());
                                resultIntent.putExtra("adverticum_url", adverticumResponseModel.getUrl());
                                // Holds either the scaled pixel height or the WRAP_CONTENT
                                // constant when the ad counts as square.
                                resultIntent.putExtra("adverticum_height", adverticumHeight);
                                activity.setResult(Activity.RESULT_OK, resultIntent);
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (cardView != null) {
                                        cardView.setVisibility(View.VISIBLE);
                                    }
                                    if (adverticum != null) {
                                        adverticum.setVisibility(View.VISIBLE);
                                    }
                                    adverticumLayout.setVisibility(View.VISIBLE);
                                    adverticumWebView.setBackgroundColor(activity.getResources().getColor(R.color.grey));
                                    adverticumWebView.setVisibility(View.VISIBLE);
                                    // JavaScript is turned on before the markup is loaded, so
                                    // scripts in src run.
                                    adverticumWebView.getSettings().setJavaScriptEnabled(true);
                                    adverticumWebView.setLayoutParams(new FrameLayout.LayoutParams(adverticumWidth, adverticumHeight));
                                    // src is loaded as the whole page with a null base URL, as
                                    // UTF-8 HTML.
                                    adverticumWebView.loadDataWithBaseURL(null, adverticumResponseModel.getSrc(), "text/html", "utf-8", null);
                                    // The link-handling client is installed only when the ad has a
                                    // url; otherwise navigation inside the WebView keeps the
                                    // default handling.
                                    if (!TextUtils.isEmpty(adverticumResponseModel.getUrl())) {
                                        adverticumWebView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                // Any URL starting with http, which also covers
                                                // https, opens through openBrowser and is consumed
                                                // by returning true; other schemes use the default
                                                // handling.
                                                if (url.startsWith("http")) {
                                                    openBrowser(activity, url);
                                                    return true;
                                                }
                                                return super.shouldOverrideUrlLoading(view, url);

                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Scales the ad height to the usable layout width while keeping its aspect ratio, computing
     * height / (width / usableWidth). For 320x50 on 1080 px, scale is about 0.296 and the height
     * 168.75, truncated to 168. Returns 0 when the model is null or either dimension is empty; a
     * non-numeric dimension makes parseInt throw.
     */
    private static int calculateAdverticumHeight(AdverticumResponseModel adverticumResponseModel, View adverticumLayout){
        double newHeight = 0;
        if(adverticumResponseModel != null && !TextUtils.isEmpty(adverticumResponseModel.getWidth()) &&
                !TextUtils.isEmpty(adverticumResponseModel.getHeight())){
            int adverwidth = Integer.parseInt(adverticumResponseModel.getWidth());
            int adverHeight = Integer.parseInt(adverticumResponseModel.getHeight());
            double scale = adverwidth/ getScreenWidth(adverticumLayout);
            newHeight = adverHeight/scale;
        }
        return (int) newHeight;
    }

    /**
     * Opens the url with ACTION_VIEW; startActivity throws ActivityNotFoundException if no app can
     * handle it.
     */
    private static void openBrowser(Activity activity, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(i);
    }

    // Walks a JsonML array: the first string opens a tag, later strings are text, an object adds its attributes, a nested array is a child element.
    private static void parseJsonML(JsonArray json, StringBuilder html, ArrayList<String> closerTags) {
        // hasTag marks that this array's tag name has been read; tagOpen marks that its start tag
        // still lacks the closing '>'.
        boolean hasTag = false;
        boolean tagOpen = false;
        for (JsonElement element : json) {
            if (element.isJsonPrimitive()) {
                if (!hasTag) {
                    String tag = element.getAsJsonPrimitive().getAsString();
                    // The matching closer is pushed onto the shared stack and popped when this
                    // array finishes, so nested elements close in reverse order.
                    closerTags.add("</" + tag + ">");
                    html.append("<" + tag);
                    hasTag = true;
                    tagOpen = true;
                } else {
                    // A text node first closes the pending start tag so the text lands inside the
                    // element.
                    if (tagOpen) {
                        closeTag(html);
                        tagOpen = false;
                    }
                    html.append(element.getAsJsonPrimitive().getAsString());
                }
            } else if (element.isJsonObject()) {
                // The start tag is closed right after its attributes are written, and tagOpen is
                // cleared.
                addAttributes(element.getAsJsonObject(), html);
                closeTag(html);
                tagOpen = false;
            } else if (element.isJsonArray()) {
                if (tagOpen) {
                    closeTag(html);
                    tagOpen = false;
                }
                // Recurses with the same builder and stack; e.g. ["div","hi",["b","x"]] yields
                // <div>hi<b>x</b></div>.
                parseJsonML(element.getAsJsonArray(), html, closerTags);
            }
        }
        // An element with only a tag, such as ["br"], is closed here and becomes <br></br>.
        if (tagOpen) {
            closeTag(html);
        }
        // Precondition: the array's first primitive is its tag name, since only that step pushes
        // the closer popped here.
        html.append(closerTags.get(closerTags.size() - 1));
        closerTags.remove(closerTags.size() - 1);
    }

    private static void addAttributes(JsonObject attributes, StringBuilder html) {
        for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
            // Each value is read with getAsString and HTML-escaped; keys are written as given.
            html.append(" ").append(entry.getKey()).append("=\"").append(TextUtils.htmlEncode(entry.getValue().getAsString())).append("\"");
        }
    }

    /**
     * Appends '>' unless the builder already ends with one; it copies the whole builder into a
     * String to read that last character.
     */
    private static void closeTag(StringBuilder html) {
        String text = html.toString();
        String lastChar = text.substring(text.length() - 1);
        if (!lastChar.equals(">")) {
            html.append(">");
        }
    }

    private static JsonArray createJsonFromText(String newSubTree) {
        return new Gson().fromJson(newSubTree, JsonElement.class).getAsJsonArray();
    }

    /**
     * True when width/height is at most 1.2 and the ad is no wider than the usable layout width;
     * false when either dimension is empty. For 300x250 the ratio 1.2 passes; for 320x50 the ratio
     * 6.4 fails.
     */
    private static boolean isSquare(String adverticumWidth, String adverticumHeight, View adverticumLayout) {
        if (!TextUtils.isEmpty(adverticumWidth) && !TextUtils.isEmpty(adverticumHeight)) {
            boolean adverticumSquare = ((double) Integer.parseInt(adverticumWidth) / Integer.parseInt(adverticumHeight) <= 1.2);
            boolean bigEnoughLayout = (getScreenWidth(adverticumLayout) >= Integer.parseInt(adverticumWidth));
            return adverticumSquare && bigEnoughLayout;
        } else {
            return false;
        }
    }

    /**
     * Usable width is the screen width in pixels from ScreenSizeUtil minus the layout's left and
     * right padding, not the layout's own measured width.
     */
    private static double getScreenWidth(View layout) {
        double extra = layout.getPaddingLeft() + layout.getPaddingRight();
        return ScreenSizeUtil.getInstance()
                .getWidthInPx() - extra;
    }
}
