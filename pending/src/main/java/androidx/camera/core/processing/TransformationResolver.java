/*
 * Serves as a future resolver or as a transformation-info listener for an untyped owner. The
 * resolver role switches on kind, while the listener role ignores kind and requires the owner to
 * be a Map. An owner that does not fit the interface actually invoked throws ClassCastException.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public final class TransformationResolver implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    public final int kind;
    public final Object owner;

    /**
     * The owner comes first and the kind second, which is the reverse of the order of the field
     * declarations.
     */
    public TransformationResolver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 requires a SurfaceEdge.SettableSurface owner. Every other kind, for example 1 or
        // 5, requires a SurfaceOutputImpl.
        switch (this.kind) {
            case 0:
                return SurfaceEdge.SettableSurface.d((SurfaceEdge.SettableSurface) this.owner, completer);
            default:
                return SurfaceOutputImpl.b((SurfaceOutputImpl) this.owner, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        SurfaceProcessorNode.b((Map) this.owner, transformationInfo);
    }
}
