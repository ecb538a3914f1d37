/*
 * Defers one of three fixed call sequences to whatever thread runs it. The four payload objects
 * are stored untyped and cast in run() to the types that the int kind requires. Kind 0 feeds a
 * DefaultSurfaceProcessor routine, kind 1 drives work schedulers, and any other kind notifies a
 * LocalFaceDetector. The caller must pass objects of the matching types in the matching order,
 * because a mismatch throws ClassCastException only when run() executes, not at construction.
 */
package androidx.camera.core.processing;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.garneto.core.vision.LocalFaceDetector;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.List;

public final class MultiStepRunnable implements Runnable {
    public final Object fourth;
    public final Object fifth;
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * The arguments map one-to-one onto the fields of the same names, with kind given last.
     */
    public MultiStepRunnable(Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.second, (DynamicRange) this.third, (ShaderProvider) this.fourth, (CallbackToFutureAdapter.Completer) this.fifth);
                return;
            case 1:
                // Every scheduler in the list first receives the id taken from the
                // WorkGenerationalId's a field, and only then does Schedulers.b get the
                // configuration, database and same list. An empty list skips the loop but still
                // reaches Schedulers.b.
                int i2 = Schedulers.a;
                List list = (List) this.second;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((Scheduler) it.next()).e(((WorkGenerationalId) this.third).a);
                }
                Schedulers.b((Configuration) this.fourth, (WorkDatabase) this.fifth, list);
                return;
            default:
                LocalFaceDetector.onCameraProviderReady((LocalFaceDetector) this.second, (ListenableFuture) this.third, (LifecycleOwner) this.fourth, (CameraSelector) this.fifth);
                return;
        }
    }
}
