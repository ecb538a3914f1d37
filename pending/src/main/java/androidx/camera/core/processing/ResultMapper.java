/*
 * Chooses one of three conversions by kind. Kind 0 wraps a DynamicRange in a new
 * DefaultSurfaceProcessor, kind 1 delegates a VideoProfileProxy to
 * BackupHdrProfileEncoderProfilesProvider.a, and every other kind turns a list of WorkInfoPojo
 * into a new list holding each element's a() result.
 */
package androidx.camera.core.processing;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.video.internal.BackupHdrProfileEncoderProfilesProvider;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResultMapper implements Function {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        List result;
        if (this.kind != 0) {
            if (this.kind == 1) {
                return BackupHdrProfileEncoderProfilesProvider.a((EncoderProfilesProxy.VideoProfileProxy) obj);
            }
            String str = WorkSpec.x;
            List<WorkSpec.WorkInfoPojo> list = (List) obj;
            // A null list maps to null, not to an empty list. An empty list maps to a new empty
            // list.
            if (list == null) {
                return null;
            }
            // CollectionsKt.q computes the initial capacity from the input with 10 as its second
            // argument. Capacity affects only allocation, and the output keeps the input's order.
            result = new ArrayList(CollectionsKt.q(list, 10));
            for (WorkSpec.WorkInfoPojo workInfoPojo : list) {
                result.add(workInfoPojo.a());
            }
        } else {
            return new DefaultSurfaceProcessor((DynamicRange) obj);
        }
        return result;
    }
}
