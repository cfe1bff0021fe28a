/*
 * Shows a single page in a WebView, with a loading layout standing in until the page has finished.
 * The page address lives in mUrl, which is written and read only through onSaveState and
 * onLoadState under the same "ARG_URL" key. Any link whose address differs from mUrl is handed to
 * another app (an email chooser for mailto links, a plain view intent otherwise) and is never
 * loaded in the WebView.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewFragment extends StateFulFragment {


    private String mUrl;

    public static Fragment newInstance() {
        return new WebViewFragment();
    }

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // The WebView is built in code and kept off screen; only the loading layout returned below
        // is attached at first.
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Swaps the loading layout for the WebView by emptying the container the fragment
                // was given and adding the WebView to it.
                container.removeAllViews();
                container.addView(webView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.equals(mUrl)) {
                    String prefix = new String("mailto:");
                    if (url.startsWith(prefix)) {
                        String email = url.substring(prefix.length(), url.length());
                        try {
                            email = URLDecoder.decode(email, "UTF-8").trim();
                        } catch (UnsupportedEncodingException e) {
                            // If decoding fails, the raw, still-encoded address is passed on.
                            e.printStackTrace();
                        }
                        startActivity(Intent.createChooser(IntentsCreator.createEmailIntent(getActivity(), email),
                                email));
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // no installed app handles this link
                        }
                    }
                }
                // True in every case, so the WebView itself never follows a link; a link equal to
                // mUrl is simply dropped.
                return true;
            }
        });

        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(mUrl);

        // The inflated layout is not attached here; the caller attaches it and onPageFinished
        // later replaces it.
        View progressBarView = inflater.inflate(R.layout.list_notification_loading, container, false);

        return progressBarView;

    }

    @Override
    public void onSaveState(final Bundle outState) {
        outState.putString("ARG_URL", mUrl);
    }

    @Override
    public void onLoadState(final Bundle savedInstanceState) {
        mUrl = savedInstanceState.getString("ARG_URL");
    }

    @Override
    public String getFragmentTag() {
        return "WebViewFragment";
    }
}
