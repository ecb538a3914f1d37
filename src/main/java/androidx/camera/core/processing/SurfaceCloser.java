/*
 * Runs one of two release actions on a DeferrableSurface: kind 0 closes it, and any other kind
 * decrements its use count.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceCloser implements Runnable {
    public final int kind;
    public final DeferrableSurface surface;

    public SurfaceCloser(DeferrableSurface deferrableSurface, int kind) {
        this.kind = kind;
        this.surface = deferrableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For example, kind 0 calls close(), while kind 1 or -3 calls decrementUseCount().
        switch (this.kind) {
            case 0:
                this.surface.close();
                return;
            default:
                this.surface.decrementUseCount();
                return;
        }
    }
}
