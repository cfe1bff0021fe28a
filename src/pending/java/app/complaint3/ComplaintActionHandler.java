/*
 * Two-argument lambda with two behaviours chosen by kind, both taking a p1.q_2 and an Integer and
 * both only calling V when S returns false. Kind 0 gives showDialog a content object made by
 * x1.d_2.d from a new kind-1 handler on the same activity, so the two kinds nest. Any other kind
 * reads the view model's current UI state and hands it, with four callbacks kept across calls, to
 * ComplaintDetailsScreen. Both branches return Unit.
 */
package app.complaint3;

import app.chat.ui4.ReferenceDispatcher;
import app.chat2.ChatSupport;
import app.dialogs.SwitchAction;
import com.google.android.gms.internal.measurement.c5_2;
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComplaintActionHandler implements Function2 {
    public final int kind;
    public final ComplaintManagementActivity activity;

    public ComplaintActionHandler(ComplaintManagementActivity complaintManagementActivity, int i) {
        this.kind = i;
        this.activity = complaintManagementActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int defaultFlags;
        switch (this.kind) {
            case 0:
                p1.q_2 $composer = (p1.q_2) obj;
                int $changed2 = ((Integer) obj2).intValue();
                defaultFlags = ComplaintManagementActivity.DEFAULT_FLAGS;
                // S gets bit 0 of the Integer and whether its low two bits differ from 2; e.g. 6
                // gives 0 and false, while 3 gives 1 and true.
                if ($composer.S($changed2 & 1, ($changed2 & 3) != 2)) {
                    ComplaintManagementActivity complaintManagementActivity = this.activity;
                    // The nested handler has kind 1, so when it runs it takes the default branch
                    // below; 384, the key -1904212696 and false are passed as given.
                    ChatSupport.showDialog(384, $composer, x1.d_2.d(-1904212696, $composer, new ComplaintActionHandler(complaintManagementActivity, 1)), false);
                } else {
                    $composer.V();
                }
                return Unit.INSTANCE;
            default:
                p1.q_2 $composer2 = (p1.q_2) obj;
                int $changed3 = ((Integer) obj2).intValue();
                defaultFlags = ComplaintManagementActivity.DEFAULT_FLAGS;
                if ($composer2.S($changed3 & 1, ($changed3 & 3) != 2)) {
                    ComplaintManagementActivity complaintManagementActivity2 = this.activity;
                    // The state is read from the view model's stateFlow through c5_2.f each time
                    // this branch runs, not cached.
                    ComplaintManagementUiState complaintManagementUiState = (ComplaintManagementUiState) c5_2.f(complaintManagementActivity2.getViewModel().stateFlow, $composer2).getValue();
                    ComplaintViewModel viewModel = complaintManagementActivity2.getViewModel();
                    boolean changedInstance = $composer2.h(viewModel);
                    // Each of the four callbacks is rebuilt only when h returns true for its key
                    // or P yields the p1.m.a value; otherwise the object stored earlier through m0
                    // is reused.
                    Object rememberedValue = $composer2.P();
                    if (changedInstance || rememberedValue == p1.m.a) {
                        // Binds viewModel.handleIntent as the Function1 for intents; the class and
                        // signature strings name that target.
                        rememberedValue = new ReferenceDispatcher(1, viewModel, ComplaintViewModel.class, "handleIntent", "handleIntent(Lcom/oblera/scm/evrezo/ui/complaint/view/ComplaintManagementIntent;)V", 0, 3);
                        $composer2.m0(rememberedValue);
                    }
                    Function1 function1 = (Function1) (rd0.g_2) rememberedValue;
                    boolean changedInstance2 = $composer2.h(complaintManagementActivity2);
                    Object it = $composer2.P();
                    if (changedInstance2 || it == p1.m.a) {
                        // SwitchAction with code 26 bound to the activity becomes the Function0
                        // argument.
                        it = new SwitchAction(26, complaintManagementActivity2);
                        $composer2.m0(it);
                    }
                    Function0 function0 = (Function0) it;
                    boolean changedInstance3 = $composer2.h(complaintManagementActivity2);
                    Object rememberedValue2 = $composer2.P();
                    if (changedInstance3 || rememberedValue2 == p1.m.a) {
                        // ComplaintCallback kinds 0 and 1 on the activity supply the fourth and
                        // fifth arguments of ComplaintDetailsScreen.
                        rememberedValue2 = new ComplaintCallback(complaintManagementActivity2, 0);
                        $composer2.m0(rememberedValue2);
                    }
                    Function1 function12 = (Function1) rememberedValue2;
                    boolean changedInstance4 = $composer2.h(complaintManagementActivity2);
                    Object rememberedValue3 = $composer2.P();
                    if (changedInstance4 || rememberedValue3 == p1.m.a) {
                        rememberedValue3 = new ComplaintCallback(complaintManagementActivity2, 1);
                        $composer2.m0(rememberedValue3);
                    }
                    ComplaintComposablesKt.ComplaintDetailsScreen(complaintManagementUiState, function1, function0, function12, (Function1) rememberedValue3, $composer2, 0, 0);
                } else {
                    $composer2.V();
                }
                return Unit.INSTANCE;
        }
    }
}
