/*
 * Packages one deferred surface-processing call as a Runnable. The int type chooses which static
 * routine receives the target and argument, each cast to that routine's parameter types. Types 0,
 * 2 and 3 go to DefaultSurfaceProcessor, type 1 goes to SurfaceOutputImpl, and type 4 and every
 * other value go to SurfaceProcessorWithExecutor.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class ProcessingTask implements Runnable {
    public final int type;
    public final Object argument;
    public final Object target;

    /**
     * The parameter order is type, target, argument, which differs from the order in which the
     * fields are declared.
     */
    public ProcessingTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any unlisted type falls to the last branch. For example, type 7 or -1 calls
        // SurfaceProcessorWithExecutor.a and casts the argument to SurfaceOutput.
        switch (this.type) {
            case 0:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.target, (AutoValue_DefaultSurfaceProcessor_PendingSnapshot) this.argument);
                return;
            case 1:
                SurfaceOutputImpl.c((SurfaceOutputImpl) this.target, (AtomicReference) this.argument);
                return;
            case 2:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) this.target, (SurfaceOutput) this.argument);
                return;
            case 3:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) this.target, (SurfaceRequest) this.argument);
                return;
            case 4:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.target, (SurfaceRequest) this.argument);
                return;
            default:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.target, (SurfaceOutput) this.argument);
                return;
        }
    }
}
