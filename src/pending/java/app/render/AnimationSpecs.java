/*
 * Provides two shared a0_2 values built once when the class loads, each wrapping its own
 * DefaultFactory made with the same argument.
 */
package app.render;

import defaults.DefaultFactory;

import p1.a0_2;

public abstract class AnimationSpecs {
    public static final a0_2 compactSpec;
    public static final a0_2 expandedSpec;

    static {
        DefaultFactory compactAnim = new DefaultFactory(19);
        compactSpec = new a0_2(compactAnim);
        DefaultFactory expandedAnim = new DefaultFactory(19);
        expandedSpec = new a0_2(expandedAnim);
    }
}
