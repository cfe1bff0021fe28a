/*
 * Supplier returning ClasspathSchemaLoader's static class loader, typed as Object.
 */
package schema.loaders;

import com.networknt.schema.resource.ClasspathSchemaLoader;

import java.util.function.Supplier;

public final class ClassLoaderSupplier implements Supplier{

    @Override
    public Object get() {

        return ClasspathSchemaLoader.getClassLoader();
    }
}
