/*
 * Wraps one int and one object as a no-argument Kotlin function whose selector picks what invoke
 * does with them: builds a log text, reads a list item, calls a helper, or changes state and
 * returns Unit. The target is cast to the type its branch expects, so a target of the wrong type
 * throws ClassCastException only when invoke runs, not when the object is built. Both constructors
 * fill the same three final fields, so an instance never changes after it is built.
 */
package app.braze;

import android.app.Activity;

import app.chat.client.CachingChatApi;
import app.complaints.MessageListState;
import app.coroutines3.RegistryHandle;
import com.braze.enums.inappmessage.Orientation;
import com.braze.support.BrazeImageUtils;
import com.braze.support.JsonUtils;
import com.braze.ui.support.ViewUtils;
import com.oblera.scm.evrezo.ui.main.view.NavigationView;

import java.net.URL;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

import kotlin.Unit;

public final class MixedCall implements Function0 {
    public final int selector;
    public final Object target;
    public final int value;

    /**
     * Takes value before target; the constructor near the end of the class takes target first, and
     * either order gives the same object.
     */
    public MixedCall(int value, Object target, int selector) {
        this.selector = selector;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Branches are tested from 0 upward, and any selector that matches none of 0 to 7,
        // negatives included, reaches the CachingChatApi branch at the end.
        if (selector == 0) {
            // Braze's image download log message.
            return "HTTP response code was " + value + ". Bitmap with url " + (URL)target + " could not be downloaded.";
        }
        if (selector == 1) {
            // Braze's JSON array read log message.
            return "Failed to get string for item at index: " + value + " and array: " + (JSONArray)target;
        }
        if (selector == 2) {
            // The holder's e field is read as a MessageListState, and value is the index into its
            // items, so the returned element comes straight from that list.
            androidx.datastore.preferences.protobuf.m holder = (androidx.datastore.preferences.protobuf.m)target;
            int key = value;
            return ((MessageListState)holder.e).items.get(key);
        }
        if (selector == 3) {
            return com.braze.managers.u0_2.a((Integer)target, value);
        }
        if (selector == 4) {
            // Braze's orientation log messages.
            return "Failed to set requested orientation " + value + " for activity class: " + ((Activity)target).getLocalClassName();
        }
        if (selector == 5) {
            return "Current orientation " + value + " and preferred orientation " + (Orientation)target + " don't match";
        }
        if (selector == 6) {
            // The key is boxed to Integer so it matches the Integer keys of the registry's entries
            // map; the removal changes the shared registry seen by every other holder of it.
            RegistryHandle holder = (RegistryHandle)target;
            int key = value;
            ((Map)holder.registry.entries).remove(Integer.valueOf(key));
            return Unit.INSTANCE;
        }
        if (selector == 7) {
            // Marks the item with this id as checked first, then selects the same id through
            // selectItemWithTracking.
            NavigationView navigationView = (NavigationView)target;
            int key = value;
            int id = NavigationView.$stable;
            navigationView.setCheckedItem(key);
            navigationView.selectItemWithTracking(key);
            return Unit.INSTANCE;
        }
        // Removes the entry for the boxed key from the api's distinctCache, which changes state
        // that the api itself also uses.
        CachingChatApi api = (CachingChatApi)target;
        int key = value;
        api.distinctCache.remove(Integer.valueOf(key));
        return Unit.INSTANCE;
    }

    /**
     * Same fields as the first constructor, with target given first.
     */
    public MixedCall(Object target, int value, int selector) {
        this.selector = selector;
        this.target = target;
        this.value = value;
    }
}
