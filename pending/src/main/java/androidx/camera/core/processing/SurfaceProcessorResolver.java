/*
 * Carries one untyped owner and two ints and serves two unrelated interfaces by forwarding all
 * three unchanged. As a future resolver, the owner must be a DefaultSurfaceProcessor. As a measure
 * policy, it must be a TextLinkScope. Each instance can therefore work for only one of the two
 * roles, and using the other role throws ClassCastException.
 */
package androidx.camera.core.processing;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult;
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceProcessorResolver implements CallbackToFutureAdapter.Resolver, TextRangeScopeMeasurePolicy {
    public final Object owner;
    public final int startIndex;
    public final int endIndex;

    public SurfaceProcessorResolver(Object owner, int startIndex, int endIndex) {
        this.owner = owner;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer is passed through untouched, and whatever DefaultSurfaceProcessor.b
        // returns becomes the resolver's result.
        return DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.owner, this.startIndex, this.endIndex, completer);
    }

    @Override // androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
    public final TextRangeLayoutMeasureResult measure(TextRangeLayoutMeasureScope textRangeLayoutMeasureScope) {
        // Ignores nothing and adds nothing: the measure result comes entirely from
        // TextLinkScope.a.
        return TextLinkScope.a((TextLinkScope) this.owner, this.startIndex, this.endIndex, textRangeLayoutMeasureScope);
    }
}
