/*
 * Holds layer properties next to an Android RenderNode and pushes clipping and compositing
 * settings onto that node. Clipping is derived from visible and clipToOutline. The values last
 * sent to the node are cached, so the node is called only when they change. Compositing depends on
 * both compositingStrategy and blendMode, and a blendMode other than 3 forces strategy 1 whatever
 * the stored strategy is. The constructor sets defaults: alpha 1, scale 1 on both axes, black
 * shadow colors and a camera distance of 8.
 */
package app.graphics3;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RenderNode;
import ih.i_2;
import k2.r_2;

public final class GraphicsLayer {
    public float alpha;
    public long ambientShadowColor;
    public Matrix matrix;
    public int blendMode;
    /**
     * Last clip-to-bounds value sent to the node. It starts false, which matches the
     * setClipToBounds(false) call in the constructor.
     */
    public boolean clipEnabledApplied;
    public boolean clipToOutlineApplied;
    public boolean clipToOutline;
    public int compositingStrategy;
    public final m2.c_2 drawScope;
    public float elevation;
    public final i_2 density;
    public Paint paint;
    public final RenderNode renderNode;
    public float rotationZ;
    public float scaleX;
    public float scaleY;
    public long size;
    public long spotShadowColor;
    public boolean visible;
    public float cameraDistance;
    public float translationX;
    public float translationY;

    public GraphicsLayer() {
        i_2 holder = new i_2(3);
        m2.c_2 scope = new m2.c_2();
        this.density = holder;
        this.drawScope = scope;
        RenderNode node = new RenderNode("graphicsLayer");
        this.renderNode = node;
        this.size = 0L;
        node.setClipToBounds(false);
        // This runs while paint is still null, so the node gets the default setup without a paint.
        applyCompositingStrategy(node, 0);
        this.alpha = 1.0f;
        this.blendMode = 3;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        long black = r_2.b;
        this.spotShadowColor = black;
        this.ambientShadowColor = black;
        this.cameraDistance = 8.0f;
        this.compositingStrategy = 0;
    }

    public final void applyClipState() {
        boolean visible = this.visible;
        // When hidden, both clips are off. When visible with clipToOutline, only the outline clip
        // is on. When visible without it, only bounds clipping is on.
        boolean clipToBounds = visible && !this.clipToOutline;
        boolean clipToOutline = visible && this.clipToOutline;
        boolean applied = this.clipEnabledApplied;
        RenderNode renderNode = this.renderNode;
        // Comparing with the cached value skips the node call when nothing changed; the cache must
        // be updated together with the call to stay accurate.
        if (clipToBounds != applied) {
            this.clipEnabledApplied = clipToBounds;
            renderNode.setClipToBounds(clipToBounds);
        }
        if (clipToOutline != this.clipToOutlineApplied) {
            this.clipToOutlineApplied = clipToOutline;
            renderNode.setClipToOutline(clipToOutline);
        }
    }

    // 1 forces an offscreen layer, 2 turns off overlapping rendering, anything else is the default.
    public final void applyCompositingStrategy(RenderNode node, int strategy) {
        if (strategy == 1) {
            node.setUseCompositingLayer(true, this.paint);
            node.setHasOverlappingRendering(true);
            return;
        }
        if (strategy == 2) {
            node.setUseCompositingLayer(false, this.paint);
            node.setHasOverlappingRendering(false);
            return;
        }
        node.setUseCompositingLayer(false, this.paint);
        node.setHasOverlappingRendering(true);
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        applyClipState();
    }

    public final void updateCompositingStrategy() {
        int strategy = this.compositingStrategy;
        RenderNode renderNode = this.renderNode;
        // Example: strategy 2 with blendMode 5 still applies strategy 1, while strategy 2 with
        // blendMode 3 applies strategy 2.
        if (strategy == 1 || this.blendMode != 3) {
            applyCompositingStrategy(renderNode, 1);
            return;
        }
        applyCompositingStrategy(renderNode, strategy);
    }
}
