package app.chat.compose4;

import lambdas.ComposableBlock;

public abstract class ContentLambdas {

    /**
     * A single shared block around the EmptyContent singleton, so every use gets the same
     * instance.
     */
    public static final ComposableBlock previewContent = new ComposableBlock(EmptyContent.INSTANCE, 1813296895, false);
}
