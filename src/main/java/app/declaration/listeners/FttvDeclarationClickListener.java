package app.declaration.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView;

import account3.LegalInfo;
import app.events.Utils;
import app.links.FttvInfoLink;
import app.taxform.DeclarationPresenter2;
import app.taxform.DeclarationView2;

/**
 * Mode 0 copies the presenter's stored legal info into the company form. Any other mode opens the
 * FttvInfoLink.fttvInfo link.
 */
public final class FttvDeclarationClickListener implements View.OnClickListener {
    public final int mode;
    public final FttvDeclarationView view;

    public FttvDeclarationClickListener(FttvDeclarationView fttvDeclarationView, int i) {
        this.mode = i;
        this.view = fttvDeclarationView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        FttvDeclarationView fttvDeclarationView = this.view;
        switch (i) {
            case 0:
                i = FttvDeclarationView.INITIAL_VALUE;
                DeclarationPresenter2 presenter = fttvDeclarationView.getPresenter();
                LegalInfo legalInfo = presenter.getLastState();
                // With no stored legal info the click does nothing, so the company form is only
                // shown when there is data to fill it.
                if (legalInfo != null) {
                    presenter.showCompanyForm();
                    // presenter's view is read and null-checked before each setter, so if there is
                    // no view that setter is skipped without failing.
                    DeclarationView2 declarationView2 = (DeclarationView2) presenter.getView();
                    if (declarationView2 != null) {
                        declarationView2.setCompanyName(legalInfo.getCompanyName());
                    }
                    declarationView2 = (DeclarationView2) presenter.getView();
                    if (declarationView2 != null) {
                        declarationView2.setTaxNumber(legalInfo.getTaxNumber());
                        return;
                    }
                    return;
                }
                return;
            default:
                i = FttvDeclarationView.INITIAL_VALUE;
                Intent intent = fttvDeclarationView.getUrlViewIntentFactory().createLinkIntent(FttvInfoLink.fttvInfo);
                // If the factory returns null, no activity is started. The user sees a long toast
                // instead (duration 1 is Toast.LENGTH_LONG).
                if (intent != null) {
                    fttvDeclarationView.getActivityContext().startActivity(intent);
                    return;
                }
                Context activityContext = fttvDeclarationView.getActivityContext();
                Toast toast = Toast.makeText(activityContext, activityContext.getString(R.string.no_app_for_link), 1);
                Context context = activityContext;
                Utils.setToastTypeface(context, toast);
                toast.show();
                return;
        }
    }
}
