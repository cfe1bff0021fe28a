/*
 * Function over a String that delegates to one of two static helpers, chosen by which constructor
 * built it.
 */
package schema.loaders;

import com.networknt.schema.resource.MapSchemaLoader;
import com.networknt.schema.resource.MapSchemaMapper;

import java.util.function.Function;
import java.util.function.Predicate;

public final class SchemaMapperFunction implements Function {
    /**
     * Set to 0 by the Function constructor and to 1 by the Predicate constructor; apply switches
     * on it.
     */
    public final int mode;
    public final Function loaderFunction;
    public final Object argument;

    public SchemaMapperFunction(Function loaderFunction,Function argument) {
        this.mode = 0;
        this.loaderFunction = loaderFunction;
        this.argument = argument;
    }

    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            case 0:
                // argument is cast to Function here, and the input must be a String, otherwise a
                // ClassCastException is thrown.
                return MapSchemaLoader.a(loaderFunction,(Function) this.argument,(String)input);
            default:

                // In this mode argument is cast to Predicate; the input is cast to String as
                // before.
                return MapSchemaMapper.a((java.util.function.Predicate)this.argument,loaderFunction,(String) input);
        }
    }

    public SchemaMapperFunction(Predicate argument, Function function) {
        this.mode = 1;
        this.argument = argument;
        this.loaderFunction = function;
    }
}
