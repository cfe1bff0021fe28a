/*
 * Pairs a model class with the encoder to use for it. Both fields are final and set only in the
 * constructor.
 */
package model.key;

import codec.DataEncoder;

public final class ClassEncoderPair {
    public final Class modelClass;
    public final DataEncoder encoder;

    public ClassEncoderPair(Class cls, DataEncoder encoder) {
        this.modelClass = cls;
        this.encoder = encoder;
    }
}
