/*
 * Builds the listing screen and one of its callbacks from a single function class, chosen by
 * variant. Variant 0 opens the category selector with an optional preselected id and name. Variant
 * 1 wraps a variant-2 instance in the app theme. Any other variant collects the view model's UI
 * state, remembers one callback object per slot in the composer and passes them, with the state
 * and event flow, to ListingScreen. Variant 0 calls requireContext, so it needs the fragment
 * attached to a context when it runs.
 */
package app.category6;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import app.chat.ui4.AttachmentUi;
import app.chat.ui4.ReferenceDispatcher;

import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity;
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import reference.NavigateToSaveSearchReference;

import app.savedsearch4.ListingViewModel;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SearchLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0, 1, or any other value for the screen body.
     */
    public final int variant;
    public final VerticalFragment fragment;

    public SearchLambda(VerticalFragment verticalFragment, int i) {
        this.variant = i;
        this.fragment = verticalFragment;
    }

    /**
     * Argument types depend on the variant: an Integer and a String for 0, a Composer and an
     * Integer flag word otherwise; a mismatch fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        VerticalFragment verticalFragment = this.fragment;
        switch (variant) {
            case 0:
                Integer num2 = (Integer) arg1;
                String str = (String) arg2;
                ActivityResultLauncher activityLauncher = verticalFragment.getLauncherThree();
                Intent createIntent = new Intent(verticalFragment.requireContext(), CategorySelectorActivity.class);
                // Both of these extras are set on every launch; only the id and name below vary.
                createIntent.putExtra("FILTER_VERTICALS", true);
                createIntent.putExtra("CATEGORY_ENABLE_AGGREGATE_SELECTION", true);
                // A null id or name leaves its extra off the intent, so the intent simply lacks
                // that key.
                if (num2 != null) {
                    createIntent.putExtra("CATEGORY_ID", num2.intValue());
                }
                if (str != null) {
                    createIntent.putExtra("CATEGORY_NAME", str);
                }
                // The selector is started through the fragment's own result launcher, so any
                // result arrives through that launcher's callback, not through this return value.
                activityLauncher.launch(createIntent);
                return Unit.INSTANCE;
            // Variant 1 only hosts variant 2 inside AttachmentUi.appTheme. The content lives
            // in the default branch.
            case 1:
                Composer composer = (Composer) arg1;
                int flags = (Integer) arg2;
                // Runs the body unless the low two flag bits equal 2, passing the lowest bit as
                // the force flag; flags 2 gives (false, 0), so the runtime may skip, while flags 3
                // gives (true, 1).
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The nested variant-2 instance becomes the theme's content through a
                    // remembered composable lambda, so the listing body renders inside this theme.
                    AttachmentUi.appTheme(48, composer, ComposableLambdaKt.rememberComposableLambda(1420627909, true, new SearchLambda(verticalFragment, 2), composer, 54), false);
                } else {
                    // Skipping leaves the previously emitted UI for this group unchanged.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) arg1;
                int flags2 = (Integer) arg2;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    // Collecting the UI state flow into a State makes this group recompose
                    // whenever the view model publishes a new ListingUiState.
                    State collectAsState = SnapshotStateKt.collectAsState(verticalFragment.getViewModel().getUiState(), null, composer2, 0, 1);
                    ListingUiState listingUiState = (ListingUiState) collectAsState.getValue();
                    kotlinx.coroutines.flow.Flow eventFlow = verticalFragment.getViewModel().getViewEvent();
                    ListingViewModel viewModel = verticalFragment.getViewModel();
                    // Each remember block below follows one pattern: a callback is rebuilt only
                    // when its key changed or its slot is still empty, and otherwise the stored
                    // instance is reused, so ListingScreen sees stable callbacks. Slots are read
                    // in call order, so adding, removing or reordering a block shifts which stored
                    // value every later block reads.
                    boolean changed = composer2.changedInstance(viewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || rememberedValue == empty) {
                        // Wraps the view model's handleIntent as a function reference; it becomes
                        // ListingScreen's intent callback.
                        ReferenceDispatcher referenceDispatcher = new ReferenceDispatcher(1, viewModel, ListingViewModel.class, "handleIntent", "handleIntent(Lcom/oblera/scm/evrezo/ui/listing/view/ListingIntent;)V", 0, 11);
                        composer2.updateRememberedValue(referenceDispatcher);
                        rememberedValue = referenceDispatcher;
                    }
                    KFunction handleIntentReference = (KFunction) rememberedValue;
                    boolean changed2 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        // Two-argument reference to the fragment's navigateToSaveSearch(HashMap,
                        // int), keyed on the fragment alone.
                        NavigateToSaveSearchReference navigateToSaveSearchReference = new NavigateToSaveSearchReference(2, verticalFragment, VerticalFragment.class, "navigateToSaveSearch", "navigateToSaveSearch(Ljava/util/HashMap;I)V", 0, 8);
                        composer2.updateRememberedValue(navigateToSaveSearchReference);
                        rememberedValue2 = navigateToSaveSearchReference;
                    }
                    KFunction functionReference = (KFunction) rememberedValue2;
                    Function1 onIntent = (Function1) handleIntentReference;
                    // Keyed on both the fragment and the state holder because
                    // ListingNavigationAction is built around both; a new state holder forces a
                    // new callback.
                    boolean changed3 = composer2.changedInstance(verticalFragment) | composer2.changed(collectAsState);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        // Variants 0 and 1 of ListingNavigationAction fill the two Function0 slots
                        // that follow the intent callback.
                        rememberedValue3 = new ListingNavigationAction(verticalFragment, collectAsState, 0);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function0 = (Function0) rememberedValue3;
                    boolean changed4 = composer2.changedInstance(verticalFragment) | composer2.changed(collectAsState);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new ListingNavigationAction(verticalFragment, collectAsState, 1);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function02 = (Function0) rememberedValue4;
                    boolean changed5 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (changed5 || rememberedValue5 == empty) {
                        // This same class in variant 0 serves as the (Integer, String) category
                        // callback.
                        rememberedValue5 = new SearchLambda(verticalFragment, 0);
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    Function2 function2 = (Function2) rememberedValue5;
                    boolean changed6 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue6 = composer2.rememberedValue();
                    if (changed6 || rememberedValue6 == empty) {
                        // ActivityLauncherAction variants 0 to 3 and ActivityStarterAction
                        // variants 0 to 2 are each remembered in their own slot, keyed only on the
                        // fragment.
                        rememberedValue6 = new ActivityLauncherAction(verticalFragment, 0);
                        composer2.updateRememberedValue(rememberedValue6);
                    }
                    Function1 function1 = (Function1) rememberedValue6;
                    boolean changed7 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue7 = composer2.rememberedValue();
                    if (changed7 || rememberedValue7 == empty) {
                        rememberedValue7 = new ActivityLauncherAction(verticalFragment, 1);
                        composer2.updateRememberedValue(rememberedValue7);
                    }
                    Function1 function12 = (Function1) rememberedValue7;
                    boolean changed8 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue8 = composer2.rememberedValue();
                    if (changed8 || rememberedValue8 == empty) {
                        rememberedValue8 = new ActivityLauncherAction(verticalFragment, 2);
                        composer2.updateRememberedValue(rememberedValue8);
                    }
                    Function1 function13 = (Function1) rememberedValue8;
                    boolean changed9 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue9 = composer2.rememberedValue();
                    if (changed9 || rememberedValue9 == empty) {
                        rememberedValue9 = new ActivityStarterAction(verticalFragment, 0);
                        composer2.updateRememberedValue(rememberedValue9);
                    }
                    Function0 function03 = (Function0) rememberedValue9;
                    Function2 function22 = (Function2) functionReference;
                    boolean changed10 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue10 = composer2.rememberedValue();
                    if (changed10 || rememberedValue10 == empty) {
                        rememberedValue10 = new ActivityStarterAction(verticalFragment, 1);
                        composer2.updateRememberedValue(rememberedValue10);
                    }
                    Function0 function04 = (Function0) rememberedValue10;
                    boolean changed11 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue11 = composer2.rememberedValue();
                    if (changed11 || rememberedValue11 == empty) {
                        rememberedValue11 = new ActivityLauncherAction(verticalFragment, 3);
                        composer2.updateRememberedValue(rememberedValue11);
                    }
                    Function1 function14 = (Function1) rememberedValue11;
                    boolean changed12 = composer2.changedInstance(verticalFragment);
                    Object rememberedValue12 = composer2.rememberedValue();
                    if (changed12 || rememberedValue12 == empty) {
                        rememberedValue12 = new ActivityStarterAction(verticalFragment, 2);
                        composer2.updateRememberedValue(rememberedValue12);
                    }
                    // Positions match ListingContent's fields: the category picker lands in
                    // onChange, the save-search reference in onAction and ActivityStarterAction
                    // variant 2 in onShare. The three trailing zeros are the change and default
                    // flags for this first call.
                    ListingScreenKt.ListingScreen(listingUiState, eventFlow, onIntent, function0, function02, function2, function1, function12, function13, function03, function22, function04, function14, (Function0) rememberedValue12, composer2, 0, 0, 0);
                } else {
                    // When this group is skipped, none of the remembered callbacks are touched and
                    // the last ListingScreen output stays.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
