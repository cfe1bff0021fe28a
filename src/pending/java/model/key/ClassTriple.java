/*
 * Bundles a data class and a resource class with the transcoder between them. All three are final
 * and fixed at construction.
 */
package model.key;

import codec.DataTranscoder;

public final class ClassTriple {
    public final Class dataClass;
    public final Class resourceClass;
    public final DataTranscoder transcoder;

    public ClassTriple(Class cls, Class cls2, DataTranscoder transcoder) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.transcoder = transcoder;
    }
}
