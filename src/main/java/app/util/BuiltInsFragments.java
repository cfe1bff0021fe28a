package app.util;

import java.io.InputStream;
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

/**
 * kotlin-reflect's reader of a built-ins package fragment, for AppUtils.deserializeBuiltIns: Kotlin
 * source can't see the shaded companion's create (its metadata names the unshaded types), Java can.
 */
public final class BuiltInsFragments {
    private BuiltInsFragments() {
    }

    public static BuiltInsPackageFragment read(FqName fqName, StorageManager storageManager, ModuleDescriptor module,
            InputStream stream) {
        return BuiltInsPackageFragmentImpl.Companion.create(fqName, storageManager, module, stream, false);
    }
}
