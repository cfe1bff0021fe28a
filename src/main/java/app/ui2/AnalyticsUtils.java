/*
 * Independent static helpers with no shared state: int arithmetic and hash mixing, string assembly
 * through String concatenation or StringBuilder, Compose glue that runs a composable block and
 * closes its groups or builds a ProvidedValue, a closer that dispatches on the resource's runtime
 * type, and lookups from small int codes to fixed key strings. Some builder variants return a new
 * StringBuilder for further appending, and others change the caller's builder in place. The
 * lookups differ in how they treat unknown codes.
 */
package app.ui2;

import android.content.res.TypedArray;

import io.getstream.chat.android.client.api2.model.dto.DownstreamUserDto;
import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * 轻量静态辅助方法集合。
 */
public abstract class AnalyticsUtils {

    /**
     * 计算 x + y - z + extra
     */
    public static int sumWithDifference(int x, int y, int z, int extra) {
        // Plain int arithmetic that wraps silently on overflow; for example 1 + 2 - 3 + 4 gives 4.
        return x + y - z + extra;
    }

    /**
     * 计算 (dto 的哈希 + v1) * v2
     */
    public static int hashDownstreamUser(DownstreamUserDto dto, int v1, int v2) {
        // The sum and product wrap on overflow; with v1 = 3, a hash of 7 and v2 = 31 the result is
        // (3 + 7) * 31 = 310. A null dto throws NullPointerException.
        return (v1 + dto.hashCode()) * v2;
    }

    /**
     * 计算 (date 的哈希 + v1) * v2
     */
    public static int hashExactDate(io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate date, int v1, int v2) {
        // Same mix as hashDownstreamUser, applied to the ExactDate's hash; a null date throws
        // NullPointerException.
        return (v1 + date.hashCode()) * v2;
    }

    /**
     * 先交给 Validation 处理 message，再创建实例
     */
    public static androidx.fragment.app.i0_2 checkAndCreateFragment(String message) {
        // Inferred from its callers: the checks are foundation's throwIllegalStateException.
        androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalStateException(message);
        // Compose's precondition failure always throws: the exception after it is the one Kotlin
        // builds after a call that returns Nothing, never reached.
        return new androidx.fragment.app.i0_2(0, 0);
    }

    /**
     * 创建 SequenceIterator，要求 builder 非 null
     */
    public static iterators.SequenceIterator newNullChecked(kotlin.sequences.Sequence builder, kotlin.sequences.Sequence sequence) {
        // Calling getClass acts only as a null check: a null builder throws NullPointerException
        // here, and builder is not otherwise read.
        builder.getClass();
        return new iterators.SequenceIterator(6, sequence);
    }

    /**
     * 双字符串拼接
     */
    public static String concatPair(String a, String b) {
        // Null operands are rendered as the text "null" rather than throwing.
        return a + b;
    }

    /**
     * 三字符串拼接
     */
    public static String concatTriple(String a, String b, String c) {
        // Unlike concatThree, a null first argument throws NullPointerException from the
        // StringBuilder constructor, while a null b or c is appended as "null".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * 数字 + 字符 的字符串拼接
     */
    public static String appendIntChar(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        // Returns the whole buffer, including anything it held before; with sb holding "id=", 42
        // and ';' the result is "id=42;", and sb keeps that text.
        return sb.toString();
    }

    /**
     * java.util.Date + 字符串 的拼接
     */
    public static String appendDateString(StringBuilder sb, java.util.Date date, String str) {
        sb.append(date);
        sb.append(str);
        // The Date is appended in its toString form; sb is changed and its full contents are
        // returned.
        return sb.toString();
    }

    /**
     * 布尔值 + 字符 的字符串拼接
     */
    public static String appendBoolChar(StringBuilder sb, boolean bool, char ch) {
        sb.append(bool);
        sb.append(ch);
        // Booleans append as "true" or "false", so an empty sb with true and '!' returns "true!".
        return sb.toString();
    }

    /**
     * 以 base 开头，依次追加 prefix、s1、s2、s3
     */
    public static StringBuilder buildWithInt(int prefix, String base, String s1, String s2, String s3) {
        // Base comes first and the int prefix second, whatever the parameter order suggests: base
        // "n", prefix 5 and "a", "b", "c" give "n5abc". The builder is returned unfinished so the
        // caller can keep appending.
        return new StringBuilder(base).append(prefix).append(s1).append(s2).append(s3);
    }

    /**
     * 以给定 String 创建新的 StringBuilder
     */
    public static StringBuilder newBuilderWith(String prefix) {
        // A null prefix is appended as "null" instead of throwing, unlike the
        // StringBuilder(String) constructor used in the other builders.
        return new StringBuilder().append(prefix);
    }

    /**
     * 构建带有 ExactDate 的 StringBuilder
     */
    public static StringBuilder buildWithExactDate(String a, String b, String c, ExactDate date, String d) {
        // The ExactDate is appended through its toString; a null a throws from the constructor.
        return new StringBuilder(a).append(b).append(c).append(date).append(d);
    }

    /**
     * 构建带有 java.util.Date 的 StringBuilder
     */
    public static StringBuilder buildWithDate(String a, String b, String c, java.util.Date date, String d) {
        return new StringBuilder(a).append(b).append(c).append(date).append(d);
    }

    /**
     * 创建仅包含一对键值的 Map
     */
    public static Map mapOfPair(String key, String value) {
        // Kotlin's mapOf with one Pair gives a read-only single-entry map, so callers must not put
        // into it.
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair(key, value));
    }

    /**
     * 使用 resolver 为颜色值创建 ProvidedLocal
     */
    public static androidx.compose.runtime.ProvidedValue resolveColor(long swatch, androidx.compose.runtime.ProvidableCompositionLocal resolver) {
        // The arguments reach ColorLocals.providesColor in swapped order, resolver first and
        // swatch second.
        return ColorLocals.providesColor(resolver, swatch);
    }

    /**
     * 先调用 block，然后结束一个分组
     */
    public static void invokeWithRestart(int key, kotlin.jvm.functions.Function2 block, androidx.compose.runtime.Composer composer, boolean flag) {
        // The block runs before the group is closed, so whatever it emits lands inside the node or
        // replace group the caller opened; key is boxed to an Integer for the Function2 call.
        block.invoke(composer, key);
        // flag must match the kind of group the caller started: true ends a node, false ends a
        // replace group.
        if (flag) composer.endNode(); else composer.endReplaceGroup();
    }

    /**
     * 先调用 block，然后结束两个分组
     */
    public static void invokeWithRestarts(int key, kotlin.jvm.functions.Function2 block, androidx.compose.runtime.Composer composer, boolean flag1, boolean flag2) {
        block.invoke(composer, key);
        // Groups close innermost first: flag1 describes the group opened last, and flag2 describes
        // the one around it.
        if (flag1) composer.endNode(); else composer.endReplaceGroup();
        if (flag2) composer.endNode(); else composer.endReplaceGroup();
    }

    /**
     * 关闭资源：兼容 AutoCloseable、ExecutorService 及 TypedArray，异常原样抛出
     */
    public static void closeQuietly(AutoCloseable resource) {
        try {
            // An AutoCloseable is closed and the method returns; an exception from close goes to
            // the catch below.
            if (resource instanceof AutoCloseable) {
                resource.close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) resource;
                // The shared common pool is never shut down, and an executor that has already
                // terminated needs no waiting.
                if (executorService != ForkJoinPool.commonPool() && !executorService.isTerminated()) {
                    executorService.shutdown();
                    boolean completed = false;
                    boolean interrupted = false;
                    try {
                        // Waits in one-day slices until awaitTermination reports completion, so
                        // the loop ends only once the executor has terminated.
                        while (!completed) {
                            try {
                                completed = executorService.awaitTermination(1, TimeUnit.DAYS);
                            } catch (InterruptedException ex) {
                                // Only the first interrupt escalates to shutdownNow; later
                                // interrupts are absorbed and the loop keeps waiting.
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                    } finally {
                        // The interrupt swallowed while waiting is restored on the current thread
                        // so callers can still see it.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            // Any other type, including a null resource, gets IllegalArgumentException, which the
            // catch passes on unchanged.
            if (!(resource instanceof TypedArray)) {
                throw new IllegalArgumentException();
            }
            ((TypedArray) resource).recycle();
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves the method as itself and unwrapped; rethrow
            // never returns, and the throw keyword only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * 依次追加 value、a、b、c
     */
    public static void appendIntAndStrings(StringBuilder sb, String a, String b, int value, String c) {
        // Appends value first, then a, b and c, whatever the parameter order: with an empty sb, a
        // "px", b " ", value 12 and c "end", sb becomes "12px end". Nothing is returned, so the
        // caller reads sb.
        sb.append(value);
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /**
     * 构建两个 java.util.Date 的字符串拼接
     */
    public static void appendDates(StringBuilder sb, java.util.Date date1, String mid, java.util.Date date2, String end) {
        // Both dates are appended in their toString form between the given strings, and sb is
        // changed in place.
        sb.append(date1);
        sb.append(mid);
        sb.append(date2);
        sb.append(end);
    }

    /**
     * 先交给 Validator 处理 message，再创建实例
     */
    public static androidx.fragment.app.i0_2 requireAndCreateFragment(String message) {
        androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException(message);
        // Calls the ui module's throwIllegalStateException instead of the foundation one used by
        // checkAndCreateFragment; the instance is built with (0, 0).
        return new androidx.fragment.app.i0_2(0, 0);
    }

    /**
     * 三字符串拼接
     */
    public static String concatThree(String a, String b, String c) {
        // Null operands become "null", so concatThree(null, "a", "b") gives "nullab", whereas
        // concatTriple would throw.
        return a + b + c;
    }

    /**
     * 根据类型编号返回对应名称
     */
    public static String dataProcessingOptionName(int code) {
        // Codes 1 to 4 map to names. Any other code, including 0 or a negative one, returns the
        // four-letter string "null", not a null reference.
        switch (code) {
            case 1:
                return "USER_DATA";
            case 2:
                return "APP_DATA";
            case 3:
                return "CUSTOM_DATA";
            case 4:
                return "CUSTOM_EVENTS";
            default:
                return "null";
        }
    }
    /**
     * Maps codes 1 to 17 to event parameter keys; any other value reaches throw null, which in
     * Java throws NullPointerException.
     */
    public static String eventParamKey(int param) {
        switch (param) {
            case 1: return "value";
            case 2: return "event_time";
            case 3: return "event_name";
            case 4: return "content_ids";
            case 5: return "contents";
            case 6: return "content_type";
            case 7: return "description";
            case 8: return "level";
            case 9: return "max_rating_value";
            case 10: return "num_items";
            case 11: return "payment_info_available";
            case 12: return "registration_method";
            case 13: return "search_string";
            case 14: return "success";
            case 15: return "order_id";
            case 16: return "ad_type";
            case 17: return "currency";
            default: throw null;
        }
    }

    /**
     * 用户属性键名
     */
    public static String userDataKey(int param) {
        // Codes 1 to 17 map to user data keys; any other value throws NullPointerException through
        // throw null, unlike dataProcessingOptionName, which returns "null".
        switch (param) {
            case 1: return "anon_id";
            case 2: return "fb_login_id";
            case 3: return "madid";
            case 4: return "page_id";
            case 5: return "page_scoped_user_id";
            case 6: return "ud";
            case 7: return "advertiser_tracking_enabled";
            case 8: return "application_tracking_enabled";
            case 9: return "consider_views";
            case 10: return "device_token";
            case 11: return "extInfo";
            case 12: return "include_dwell_data";
            case 13: return "include_video_data";
            case 14: return "install_referrer";
            case 15: return "installer_package";
            case 16: return "receipt_data";
            case 17: return "url_schemes";
            default: throw null;
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site as an unchecked type, so the compiler accepts a checked
        // exception here. Erasure makes the cast a no-op, and the original throwable propagates
        // unwrapped. The RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
