/*
 * Composable content and result handling for the location filter screen, chosen by kind. Kind 0
 * passes a kind-1 instance through d_2.d into ChatSupport.showDialog. Kind 1 reads the view
 * model's UI state and calls LocationSearchUi.showSearchScreen with callbacks remembered in the
 * composition. Kind 2 takes two Booleans about permission and location, and any other kind takes a
 * SearchLocation and a String and finishes the activity with an area result. Kind 1 creates the
 * kind-2 and kind-3 instances, and those two kinds cast their arguments to Booleans or to a
 * location and a string rather than to a Composer.
 */
package app.search.ui;

import android.content.Intent;

import app.area.AreaSelection;
import app.attachment.ChannelFunctionRef;
import app.chat2.ChatSupport;
import app.conversation.ui2.ConversationViewModel;
import app.dispatch.BoundReferenceInvoker;
import app.location.search.LocationSearchUi;
import app.location.search.LocationSearchUiState;
import app.location.search.SearchLocation;

import com.google.android.gms.internal.measurement.c5_2;
import com.oblera.scm.evrezo.ui.search.view.LocationFilterActivity;

import hg0.h1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import p1.e_2;
import p1.m;

import rd0.g_2;

import kotlin.Unit;

import x1.d_2;

public final class LocationFilterLambda implements Function2 {
    public final int kind;
    public final LocationFilterActivity activity;
    public LocationFilterLambda(LocationFilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind2 = kind;
        // Stays null; it is the cityGsid used in the default branch when no location is given,
        // while regionId falls back to a literal null.
        Integer defaultResult = null;
        Unit unit = Unit.INSTANCE;
        LocationFilterActivity activity2 = activity;
        switch (kind2) {
            case 0: {
                Composer composer = (Composer) arg0;
                int force = (Integer) arg1;
                int $changed = LocationFilterActivity.NO_RESULT_CODE;
                // composer.S gets bit 0 of force and whether its low two bits differ from 2; if it
                // returns false, the whole group is skipped.
                if (composer.S(force & 1, (force & 3) != 2)) {
                    ChatSupport.showDialog(384, composer, d_2.d(1211557659, composer, new LocationFilterLambda(activity2, 1)), false);
                } else {
                    composer.skipToGroupEnd();
                }
            } break;
            case 1: {
                Composer composer = (Composer) arg0;
                int force = (Integer) arg1;
                int $changed = LocationFilterActivity.NO_RESULT_CODE;
                if (composer.S(force & 1, (force & 3) != 2)) {
                    // The state is read once per composition and passed as is to showSearchScreen;
                    // c5_2.f receives uiStateFlowReadOnly, not the uiStateFlow field that kind 2
                    // writes through i.
                    LocationSearchUiState uiState = (LocationSearchUiState) c5_2.f(activity2.getViewModel().uiStateFlowReadOnly, composer).getValue();
                    ConversationViewModel vm = activity2.getViewModel();
                    // The eleven remember blocks below fill composition slots in a fixed order, so
                    // they must run in the same sequence on every composition; each builds a new
                    // callback only when composer.changed reports a different key or the slot
                    // holds m.a.
                    boolean invalid$iv = composer.changed(vm);
                    Object it$iv = composer.rememberedValue();
                    e_2 empty = m.a;
                    if (invalid$iv || it$iv == empty) {
                        // The reference carries the view model, its class, the method name, its
                        // JVM signature and a trailing number that is distinct for each reference
                        // (17 to 20 here); it is later cast to a one-argument Function1.
                        it$iv = new BoundReferenceInvoker(1, vm, ConversationViewModel.class, "onLocationQueryChanged", "onLocationQueryChanged(Ljava/lang/String;)V", 0, 17);
                        composer.updateRememberedValue(it$iv);
                    }
                    g_2 locationQueryChanged = (g_2) it$iv;
                    ConversationViewModel vm2 = activity2.getViewModel();
                    boolean invalid$iv2 = composer.changed(vm2);
                    Object it$iv2 = composer.rememberedValue();
                    if (invalid$iv2 || it$iv2 == empty) {
                        it$iv2 = new BoundReferenceInvoker(1, vm2, ConversationViewModel.class, "onOnlyLocalAdsCheckedChange", "onOnlyLocalAdsCheckedChange(Z)V", 0, 18);
                        composer.updateRememberedValue(it$iv2);
                    }
                    g_2 onlyLocalAdsChanged = (g_2) it$iv2;
                    ConversationViewModel vm3 = activity2.getViewModel();
                    boolean invalid$iv3 = composer.changed(vm3);
                    Object it$iv3 = composer.rememberedValue();
                    if (invalid$iv3 || it$iv3 == empty) {
                        it$iv3 = new BoundReferenceInvoker(1, vm3, ConversationViewModel.class, "onLocationSelected", "onLocationSelected(Lcom/oblera/scm/evrezo/ui/search/view/location/SearchLocation;)V", 0, 19);
                        composer.updateRememberedValue(it$iv3);
                    }
                    g_2 locationSelected = (g_2) it$iv3;
                    ConversationViewModel vm4 = activity2.getViewModel();
                    boolean invalid$iv4 = composer.changed(vm4);
                    Object it$iv4 = composer.rememberedValue();
                    if (invalid$iv4 || it$iv4 == empty) {
                        // The two no-argument view model methods use ChannelFunctionRef with a
                        // leading 0 instead of 1, and are cast to Function0 at the call.
                        it$iv4 = new ChannelFunctionRef(0, vm4, ConversationViewModel.class, "fetchCurrentLocation", "fetchCurrentLocation()V", 0, 7);
                        composer.updateRememberedValue(it$iv4);
                    }
                    g_2 fetchCurrentLocation = (g_2) it$iv4;
                    ConversationViewModel vm5 = activity2.getViewModel();
                    boolean invalid$iv5 = composer.changed(vm5);
                    Object it$iv5 = composer.rememberedValue();
                    if (invalid$iv5 || it$iv5 == empty) {
                        it$iv5 = new BoundReferenceInvoker(1, vm5, ConversationViewModel.class, "onDistanceSelected", "onDistanceSelected(Lcom/oblera/scm/evrezo/ui/search/view/model/PresentableProperty;)V", 0, 20);
                        composer.updateRememberedValue(it$iv5);
                    }
                    g_2 onDistanceChanged = (g_2) it$iv5;
                    ConversationViewModel vm6 = activity2.getViewModel();
                    boolean invalid$iv6 = composer.changed(vm6);
                    Object it$iv6 = composer.rememberedValue();
                    if (invalid$iv6 || it$iv6 == empty) {
                        it$iv6 = new ChannelFunctionRef(0, vm6, ConversationViewModel.class, "onLocationReset", "onLocationReset()V", 0, 8);
                        composer.updateRememberedValue(it$iv6);
                    }
                    g_2 onAreaReset = (g_2) it$iv6;
                    // From here the key is the activity alone: LocationFilterAction kinds 0, 1 and
                    // 2 and this class's kinds 2 and 3 capture only activity2.
                    boolean invalid$iv7 = composer.changed(activity2);
                    Object it$iv7 = composer.rememberedValue();
                    if (invalid$iv7 || it$iv7 == empty) {
                        it$iv7 = new LocationFilterAction(activity2, 0);
                        composer.updateRememberedValue(it$iv7);
                    }
                    Function0 messageMap0 = (Function0) it$iv7;
                    boolean invalid$iv8 = composer.changed(activity2);
                    Object it$iv8 = composer.rememberedValue();
                    if (invalid$iv8 || it$iv8 == empty) {
                        // Kind 2 is handed to showSearchScreen as a two-argument callback; the
                        // permission and location flags it receives decide between requesting
                        // location and rewriting the state.
                        it$iv8 = new LocationFilterLambda(activity2, 2);
                        composer.updateRememberedValue(it$iv8);
                    }
                    Function2 messageMap1 = (Function2) it$iv8;
                    boolean invalid$iv9 = composer.changed(activity2);
                    Object it$iv9 = composer.rememberedValue();
                    if (invalid$iv9 || it$iv9 == empty) {
                        it$iv9 = new LocationFilterAction(activity2, 1);
                        composer.updateRememberedValue(it$iv9);
                    }
                    Function0 messageMap2 = (Function0) it$iv9;
                    boolean invalid$iv10 = composer.changed(activity2);
                    Object it$iv10 = composer.rememberedValue();
                    if (invalid$iv10 || it$iv10 == empty) {
                        it$iv10 = new LocationFilterLambda(activity2, 3);
                        composer.updateRememberedValue(it$iv10);
                    }
                    Function2 messageMap3 = (Function2) it$iv10;
                    boolean invalid$iv11 = composer.changed(activity2);
                    Object it$iv11 = composer.rememberedValue();
                    if (invalid$iv11 || it$iv11 == empty) {
                        it$iv11 = new LocationFilterAction(activity2, 2);
                        composer.updateRememberedValue(it$iv11);
                    }
                    // Arguments are positional and several share a type, so swapping two Function0
                    // or Function1 entries would still compile; the order must follow
                    // showSearchScreen's parameter list. The last two zeros are passed as they
                    // stand.
                    LocationSearchUi.showSearchScreen(uiState, messageMap0, messageMap1, (Function0) fetchCurrentLocation, (Function1) locationQueryChanged, (Function1) locationSelected, (Function1) onlyLocalAdsChanged, messageMap2, messageMap3, (Function0) onAreaReset, (Function0) it$iv11, (Function1) onDistanceChanged, composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }
            } break;
            case 2: {
                // Kind 2: when isPermissionNeeded is true, the view model's requestLocation runs;
                // otherwise the current uiStateFlow value goes through copyWith with nulls, two
                // false values and 895, and the copy is passed to uiStateFlow.i.
                boolean isPermissionNeeded = (Boolean) arg0;
                boolean isLocationActive = (Boolean) arg1;
                int $changed = LocationFilterActivity.NO_RESULT_CODE;
                ConversationViewModel viewModel = activity2.getViewModel();
                h1 uiStateFlow = viewModel.uiStateFlow;
                if (!isPermissionNeeded) {
                    if (isLocationActive) {
                        LocationSearchUiState uiState2 = (LocationSearchUiState) uiStateFlow.getValue();
                        uiStateFlow.i(null, LocationSearchUiState.copyWith(uiState2, null, null, null, null, false, false, null, 895));
                    } else {
                        LocationSearchUiState uiState3 = (LocationSearchUiState) uiStateFlow.getValue();
                        uiStateFlow.i(null, LocationSearchUiState.copyWith(uiState3, null, null, null, null, false, false, null, 895));
                    }
                } else {
                    viewModel.requestLocation();
                }
            } break;
            default: {
                SearchLocation location = (SearchLocation) arg0;
                String selection = (String) arg1;
                int $changed = LocationFilterActivity.NO_RESULT_CODE;
                // Kind 3 closes the screen with a result: an AreaSelection holding the location's
                // regionId and cityGsid, both null when location is null, plus the selection
                // string, is put under the AREA_SELECTION extra.
                Intent intent = new Intent();
                AreaSelection areaSelection = new AreaSelection(location != null ? location.regionId : null, location != null ? location.cityGsid : defaultResult, selection);
                intent.putExtra("AREA_SELECTION", areaSelection);
                // -1 is Activity.RESULT_OK, and setResult must come before finish so the caller
                // receives the intent.
                activity2.setResult(-1, intent);
                activity2.finish();
            }
        }
        return unit;
    }
}
