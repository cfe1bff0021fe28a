/*
 * Builds a drag shadow whose picture comes from a drawing block. The drawing step wraps the
 * platform canvas for the block and lends it to a fresh draw scope, with the stored density,
 * left-to-right layout and packed size. It then restores the scope's previous parameters
 * afterwards. The metrics step unpacks the size into integer pixel dimensions and places the touch
 * point at the shadow's center.
 */
package app.drag;

import app.units.Density;
import app.units.DensityScope;
import app.units.LayoutDirection;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import app.drawing.CanvasDrawScope;
import app.drawing.DrawParams;

import app.graphics.AndroidCanvas;
import app.graphics.ComposeCanvas;
import app.graphics.EmptyCanvas;

import kotlin.jvm.functions.Function1;

public final class DragShadow extends View.DragShadowBuilder {
    
    public final DensityScope density;

    /**
     * Packs two floats: width in the high 32 bits and height in the low 32 bits.
     */
    public final long packedSize;
    public final Function1 drawBlock;

    public DragShadow(DensityScope density, long packedSize, Function1 drawBlock) {
        this.density = density;
        this.packedSize = packedSize;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        CanvasDrawScope canvasDrawScope = new CanvasDrawScope();
        LayoutDirection ltr = LayoutDirection.Ltr;
        Canvas emptyCanvas = EmptyCanvas.INSTANCE;
        AndroidCanvas androidCanvas = new AndroidCanvas();

        // Points the wrapper at the platform canvas, so the block's drawing lands on the shadow
        // bitmap.
        androidCanvas.canvas = canvas;

        DrawParams drawParams = canvasDrawScope.drawParams;
        // Saves the scope's current parameters so they can be put back once the block finishes.
        Density previousDensity = drawParams.density;
        LayoutDirection previousLayoutDirection = drawParams.layoutDirection;
        ComposeCanvas previousCanvas = drawParams.canvas;
        long previousSize = drawParams.size;

        drawParams.density = density;
        drawParams.layoutDirection = ltr;
        drawParams.canvas = androidCanvas;
        drawParams.size = packedSize;

        // Saving and restoring the canvas around the block stops transforms or clips it sets from
        // surviving the call.
        androidCanvas.save();
        drawBlock.invoke(canvasDrawScope);
        androidCanvas.restore();

        drawParams.density = previousDensity;
        drawParams.layoutDirection = previousLayoutDirection;
        drawParams.canvas = previousCanvas;
        drawParams.size = previousSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        long packedSize = this.packedSize;

        // The shift moves the high half down and the int cast keeps its 32 bits, read back as the
        // float width.
        float width = Float.intBitsToFloat((int) (packedSize >> 32));
        DensityScope densityScope = density;
        // Divides the pixel width by the density to get dp, then converts it back through
        // roundToPx, so the shadow size follows that conversion's rounding.
        float widthDp = width / densityScope.getDensity();
        int intWidth = densityScope.roundToPx(widthDp);
        float height = Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFF));
        float densityValue = densityScope.getDensity();
        int intHeight = densityScope.roundToPx(height / densityValue);

        shadowSize.set(intWidth, intHeight);
        // Integer division centers the touch point and rounds odd sizes down: a 201 by 100 shadow
        // gives (100, 50).
        touchPoint.set(intWidth / 2, intHeight / 2);
    }
}
