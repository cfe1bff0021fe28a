/*
 * Pairs decoding from sg0.c_2 and encoding to sg0.d_2 with a descriptor getter.
 */
package pf02;

public interface b_2 {
    Object deserialize(sg0.c_2 decoder);

    rg0.f_2 getDescriptor();

    void serialize(sg0.d_2 encoder, Object obj);
}
