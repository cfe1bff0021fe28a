/*
 * Turns terms text with tag placeholders into styled text in which each placeholder becomes a
 * clickable link name. For each LinkModel, every "<tag>" occurrence is replaced by the link's name
 * in both a plain copy of the text and a span builder. A ClickableSpan for the link's URL then
 * covers the inserted name.
 */
package com.oblera.scm.evrezo.account.authenticator.manager.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.base.model.LinkModel;
import com.oblera.scm.evrezo.base.model.TermsResponseModel;

import java.util.List;

public class TermsMessageFactory {

    public static SpannableString getTermsMessageWithLinks(TermsResponseModel termsResponseModel,
                                                           Activity activity) {

        String termsText = termsResponseModel.getTermsText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(termsText);
        List<LinkModel> links = termsResponseModel.getLinks();

        if (links != null && links.size() > 0) {
            String link;
            int start, end, linkEnd;

            for (LinkModel linkModel : links) {
                link = "<" + linkModel.getTag() + ">";
                // Each pass makes the same replacement in the plain copy and in the builder, so
                // indexOf on the copy stays a valid offset into the builder. For example, in
                // "Accept <t1> now" with tag "t1" and name "Terms", start is 7, end is 11 and
                // linkEnd is 12, so "Terms" is spanned from 7 to 12.
                while (termsText.contains(link)) {
                    start = termsText.indexOf(link);
                    end = start + link.length();
                    linkEnd = start + linkModel.getName().length();
                    termsText = termsText.replaceFirst(link, linkModel.getName());
                    ssb.replace(start, end, linkModel.getName());
                    ssb.setSpan(getClickableSpan(activity, linkModel.getUrl()), start, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return SpannableString.valueOf(ssb);
    }

    private static ClickableSpan getClickableSpan(Activity activity, String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap opens a view intent only when the URL matches the web-URL pattern;
                // otherwise it does nothing.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.medium_blue));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };
    }
}
