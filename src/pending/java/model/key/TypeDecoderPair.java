/*
 * Pairs a type with the decoder used for it. Both fields are final and set only in the
 * constructor.
 */
package model.key;

import codec.DataDecoder;

public final class TypeDecoderPair {
    public final Class type;
    public final DataDecoder decoder;

    public TypeDecoderPair(Class cls, DataDecoder decoder) {
        this.type = cls;
        this.decoder = decoder;
    }
}
