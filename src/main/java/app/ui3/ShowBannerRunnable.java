/*
 * Runnable that makes an AlertBanner visible; both variants set its visibility to VISIBLE, so
 * posting it shows the banner whatever variant it carries.
 */
package app.ui3;

import android.view.View;

import com.oblera.scm.evrezo.ui.view.AlertBanner;

public final class ShowBannerRunnable implements Runnable {
    
    public final int variant;
    public final AlertBanner banner;

    public ShowBannerRunnable(AlertBanner banner, int variant) {
        this.variant = variant;
        this.banner = banner;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0 -> {
                View view = banner;
                int defaultVisibility = AlertBanner.DEFAULT_VISIBILITY;

                view.setVisibility(View.VISIBLE);
            }
            default -> {
                View view = banner;
                int defaultVisibility = AlertBanner.DEFAULT_VISIBILITY;

                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
