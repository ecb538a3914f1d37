/*
 * Runs one deferred action on a stored target when executed, chosen by kind: decrementing a use
 * count, closing an output, declining a surface request, or handing the target to a static helper.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The target's type must match the kind: 0 SettableSurface, 1 Completer, 2 SurfaceOutput, 3
 * SurfaceRequest, 4 DefaultSurfaceProcessor, and 5 or above SurfaceProcessorNode.
 */
public final class SurfaceReleaseTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Target comes first and kind second, the reverse of field order.
     */
    public SurfaceReleaseTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A target that doesn't match its kind fails with ClassCastException only here, not at
        // construction.
        switch (this.kind) {
            case 0:
                ((SurfaceEdge.SettableSurface) this.target).decrementUseCount();
                return;
            case 1:
                DefaultSurfaceProcessor.e((CallbackToFutureAdapter.Completer) this.target);
                return;
            case 2:
                ((SurfaceOutput) this.target).close();
                return;
            case 3:
                ((SurfaceRequest) this.target).willNotProvideSurface();
                return;
            case 4:
                DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) this.target);
                return;
            // Every kind outside 0 to 4, negative values included, takes this branch.
            default:
                SurfaceProcessorNode.c((SurfaceProcessorNode) this.target);
                return;
        }
    }
}
