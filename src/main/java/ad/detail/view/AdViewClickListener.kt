/*
 * Handles two click actions on the ad detail screen, chosen by kind: opening the ad's external web
 * address in another app, or reporting the ad. Both read state from the activity's presenter. Both
 * start an activity from the presenter's view and do nothing when that view is null.
 */
package ad.detail.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import app.events.Utils as ToastUtils
import app.analytics2.ReportAdEvent
import app.config2.ApiEndpoints

/**
 * Kind 0 opens the ad's external web link, any other kind opens the report page of the ad.
 */
public class AdViewClickListener public constructor(public val `activity`: AdDetailActivity,
        public val kind: Int) : View.OnClickListener {
          public override fun onClick(p0: View) {
            when (kind) {
              0 -> {
                val presenter = this.`activity`.presenter
                val ad = presenter.adInfo
                if (ad != null) {
                  // The address comes from the ad attribute web_seta_url; an ad without it makes
                  // the click do nothing.
                  val url: String? = ad.findAttribute("web_seta_url", true)?.value
                  if (url != null) {
                    val view = presenter.view as AdDetailView?
                    if (view != null) {
                      val context: Context = view as AdDetailActivity
                      // Any exception from startActivity, such as no installed app handling the
                      // address, shows the bad_url toast instead of crashing.
                      try {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                      } catch (e: Exception) {
                        ToastUtils.showShortToast(context, context.getString(R.string.bad_url))
                      }
                    }
                  }
                }
              }
              else -> {
                val presenter = this.`activity`.presenter
                val ad = presenter.adInfo
                if (ad != null) {
                  val listId: Number? = ad.listId
                  // The report event is tracked only when the ad and its listId are loaded; for
                  // example, listId 42 is sent as the string 42. The report page below opens
                  // whether or not the event was tracked.
                  if (listId != null) {
                    android.support.v4.media.session.a_2.l(presenter.eventTracker,
                        ReportAdEvent(listId.toLong().toString()))
                  }
                }
                val view = presenter.view as AdDetailView?
                if (view != null) {
                  // The address is reportAdUrl followed by ?advertId= and the presenter's adId;
                  // for example, adId 123 gives reportAdUrl?advertId=123.
                  val url = (presenter.environmentConfig as ApiEndpoints).reportAdUrl + "?advertId=" +
                      presenter.adId
                  val detailActivity = view as AdDetailActivity
                  val intent = detailActivity.urlViewIntentFactory.createUrlIntent(url,
                      detailActivity.getString(R.string.ad_detail_report_text))
                  if (intent != null) {
                    detailActivity.startActivity(intent)
                  }
                }
              }
            }
          }
        }
