/*
 * Zero-argument callback whose behaviour is picked by variant, with its three captured objects
 * cast differently in each branch. It can forward a dropdown choice and close a menu, build image
 * requests from a supplier and a context, turn a nested callback's result into a request, or hand
 * its captures to a helper. Because one field holds different types in different variants, the
 * constructor call and the variant must match or a ClassCastException is thrown.
 */
package app.ui.components;

import android.content.Context;

import app.imageloader2.ImageLoaderConfig;
import app.imageloader2.ImageRequestBuilder;

import kotlin.Unit;

import com.braze.storage.b1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import imaging.ImageRequestAdapter;

import io.getstream.chat.android.client.notifications.ChatPushDelegate;

import java.util.Map;

import loaders.LoaderSource;
import loaders.TagHolder;

import runtime.MutableState2;

public final class ActionRunnerLambda implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnerLambda(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 passes the chosen option to the callback in first, then sets the state in
            // third to FALSE, in that order.
            case 0:
                ((Function1) this.first).invoke((DropdownOption) this.second);
                ((MutableState2) this.third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                return ChatPushDelegate.a((Map) this.first, (Map) this.second, (ChatPushDelegate) this.third);
            case 2:
                // The supplier runs first and its result becomes the request data. The
                // configuration callback can still change the builder before build is called.
                Function0 function0 = (Function0) this.second;
                Context context = (Context) this.third;
                Function1 function1 = (Function1) this.first;
                Object objInvoke = function0.invoke();
                ImageRequestBuilder coilImageRequestBuilder = new ImageRequestBuilder(context);
                coilImageRequestBuilder.data = objInvoke;
                function1.invoke(coilImageRequestBuilder);
                return coilImageRequestBuilder.build();
            case 3:
                Function0 function02 = (Function0) this.first;
                Context context2 = (Context) this.second;
                TagHolder image = (TagHolder) this.third;
                ImageLoaderConfig imageLoaderConfig = (ImageLoaderConfig) function02.invoke();
                // getClass() is called only so that a null config throws NullPointerException
                // before the builder is created from it.
                imageLoaderConfig.getClass();
                ImageRequestBuilder coilImageRequestBuilder2 = new ImageRequestBuilder(imageLoaderConfig, context2);
                Object obj = imageLoaderConfig.data;
                // The image holder is null-checked the same way but never read; the request data
                // comes from the config.
                image.getClass();
                coilImageRequestBuilder2.data = obj;
                return coilImageRequestBuilder2.build();
            case 4:
                // The nested lambda in first is invoked here and its result is cast to
                // ImageLoaderConfig, so whatever it returns must be one.
                ActionRunnerLambda listingImageLambda = (ActionRunnerLambda) this.first;
                Context context3 = (Context) this.second;
                LoaderSource loaderSource = (LoaderSource) this.third;
                return ImageRequestAdapter.adapt((ImageLoaderConfig) listingImageLambda.invoke(), context3, loaderSource);
            default:
                // Any variant other than 0 to 4 passes a context and two strings and returns the
                // helper's result unchanged.
                return b1_2.a((Context) this.first, (String) this.second, (String) this.third);
        }
    }

    /**
     * Shortcut for variant 2. It stores the arguments in the field order case 2 reads: function0
     * in second, context in third, function1 in first.
     */
    public ActionRunnerLambda(Function0 function0, Context context, Function1 function1) {
        this.variant = 2;
        this.second = function0;
        this.third = context;
        this.first = function1;
    }
}
