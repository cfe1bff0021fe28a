/*
 * Writes values into private fields of ReadKotlinClassHeaderAnnotationVisitor by reflection. Two
 * setters store a version array or a name directly. The two array visitors gather string elements
 * and store them as a String array once the array ends. Each write looks its field up by name on
 * every call, and a field that cannot be found or set surfaces as an IllegalStateException.
 */
package kotlin.reflect.jvm.internal.impl.load.kotlin.header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * The writes ReadKotlinClassHeaderAnnotationVisitor's private old-style (pre-@Metadata) argument
 * visitor makes into the header's private fields (holders.MultiTypeHolder holds a copy of that
 * visitor): the version, the multifile class name, and the data and strings arrays collected.
 */
public final class HeaderVisitors {
    private HeaderVisitors() {
    }

    public static void setVersion(ReadKotlinClassHeaderAnnotationVisitor header, int[] version) {
        set(header, "metadataVersionArray", version);
    }

    public static void setMultifileClassName(ReadKotlinClassHeaderAnnotationVisitor header, String name) {
        set(header, "extraString", name);
    }

    public static KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor data(ReadKotlinClassHeaderAnnotationVisitor header) {
        return collector(header, "data");
    }

    public static KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor strings(ReadKotlinClassHeaderAnnotationVisitor header) {
        return collector(header, "strings");
    }

    /** Collects the array's strings and stores them in the named field when the array ends. */
    private static KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor collector(final ReadKotlinClassHeaderAnnotationVisitor header, final String field) {
        // Each visitor gets a fresh list, so every collected array starts empty and two visitors
        // never share entries.
        final List<String> strings = new ArrayList<>();
        return new KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor() {
            @Override
            public void visit(Object value) {
                // Elements that are not strings are dropped without notice, so the elements "a",
                // 1, "b" are stored as {"a", "b"}.
                if (value instanceof String) {
                    strings.add((String) value);
                }
            }

            @Override
            public void visitEnum(ClassId enumClassId, Name enumEntryName) {
            }

            @Override
            public void visitClassLiteral(ClassLiteralValue classLiteralValue) {
            }

            @Override
            public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId classId) {
                // Nested annotation elements get no visitor. Like enum and class-literal elements,
                // they are not collected.
                return null;
            }

            // The field is written only here. An array visit that never ends leaves the field as
            // it was, and an empty array stores a zero-length array rather than null.
            @Override
            public void visitEnd() {
                set(header, field, strings.toArray(new String[0]));
            }
        };
    }

    private static void set(ReadKotlinClassHeaderAnnotationVisitor header, String name, Object value) {
        try {
            // getDeclaredField finds only fields declared on this exact class, and
            // setAccessible(true) is what allows writing a private one.
            Field field = ReadKotlinClassHeaderAnnotationVisitor.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(header, value);
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException and IllegalAccessException are both
            // ReflectiveOperationExceptions. They are wrapped in an unchecked exception so callers
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
