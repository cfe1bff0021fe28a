/*
 * Holds one File and, on invoke, passes it to the static helper that the selector picks, returning
 * that helper's result unchanged. The choice is a chain of tests from 0 to 10. Any other selector,
 * including a negative one, reaches the last branch, Braze.Companion.A, so mistakes in the
 * selector are not reported as errors.
 */
package app.braze;

import com.braze.Braze;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileCall implements Function0 {
    public final int selector;
    public final File file;

    public FileCall(File file, int selector) {
        this.selector = selector;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        return
        selector == 0 ? BrazeFileUtils.j(file) :
        selector == 1 ? BrazeFileUtils.c(file) :
        selector == 2 ? BrazeFileUtils.m(file) :
        selector == 3 ? BrazeFileUtils.h(file) :
        selector == 4 ? BrazeFileUtils.e(file) :
        selector == 5 ? BrazeFileUtils.g(file) :
        selector == 6 ? BrazeImageUtils.f(file) :
        selector == 7 ? com.braze.triggers.managers.a_2.c(file) :
        selector == 8 ? com.braze.triggers.managers.a_2.b(file) :
        selector == 9 ? com.braze.images.c_2.a(file) :
        selector == 10 ? Braze.Companion.D(file) :
        Braze.Companion.A(file);
    }
}
