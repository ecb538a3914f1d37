/*
 * Implements many single-method interfaces from camera, Compose, media extraction, DRM, Guava,
 * image loading and HTTP logging in one class. Each instance holds only an int mode fixed at
 * construction. Methods whose behavior varies compare mode and pick a branch, and the rest ignore
 * it. A caller must build the instance with the mode that fits the interface it will use it as,
 * because a value no branch names falls to that method's fallback branch. With no other state, the
 * methods can be called in any order and any number of times.
 */
package androidx.camera.core.internal;

import android.media.UnsupportedSchemeException;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.core.splashscreen.SplashScreen;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import coil.EventListener;

import com.garneto.core.network.di.NetworkModule;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ModeDispatcher implements Preview.SurfaceProvider, DoubleFunction, TextInclusionStrategy, VisualTransformation, SplashScreen.KeepOnScreenCondition, DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate, Function, EventListener.Factory, HttpLoggingInterceptor.Logger {
    /**
     * Read only by invoke, isIncluded, a, apply, b and d. Every other method behaves the same
     * whatever its value.
     */
    public final int mode;

    /**
     * Empty body, so releasing a reference through this object has no effect.
     */
    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
    }

    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // Modes 1 and 2 choose between two ColorSpaces functions. Any other mode, for example 0 or
        // 7, evaluates Rgb.h on the same input.
        switch (this.mode) {
            case 1:
                return ColorSpaces.a(d);
            case 2:
                return ColorSpaces.b(d);
            default:
                return Rgb.h(d);
        }
    }

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public final TransformedText filter(AnnotatedString annotatedString) {
        // Ignores mode and hands the text straight to the companion's a.
        return VisualTransformation.Companion.a(annotatedString);
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect rect2) {
        // Listing default first does not change matching. Mode 4 gives Companion.c, mode 5 gives
        // Companion.a, and every other mode, such as 0 or 11, gives Companion.b.
        switch (this.mode) {
            default:
                return TextInclusionStrategy.Companion.b(rect, rect2);
            case 4:
                return TextInclusionStrategy.Companion.c(rect, rect2);
            case 5:
                return TextInclusionStrategy.Companion.a(rect, rect2);
        }
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Ignores mode and passes the request to CameraUseCaseAdapter.a unchanged.
        CameraUseCaseAdapter.a(surfaceRequest);
    }

    /**
     * Returns false for every mode.
     */
    @Override
    public final boolean e() {
        return false;
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public final void log(String str) {
        // Every log line is routed to NetworkModule.logSanitized instead of being written here.
        NetworkModule.logSanitized(str);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Mode 11 yields the FLAC extractor constructor taking one int, and only when
        // FlacLibrary.isAvailable, called reflectively, returns Boolean.TRUE; otherwise it yields
        // null. Any other mode yields the MIDI extractor's no-argument constructor. A missing
        // class or method surfaces as one of the declared checked exceptions.
        Constructor<?> constructor = null;
        if (this.mode != 11) {
            int[] iArr = DefaultExtractorsFactory.i;
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(null);
        }
        int[] iArr2 = DefaultExtractorsFactory.i;
        // Comparing through Boolean.TRUE.equals also treats a null result from the static call as
        // unavailable.
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
            constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
        }
        return constructor;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Mode 17 returns the Track unchanged and mode 20 maps a CuesWithTiming to a Long. Any
        // other mode treats the input as an Iterable and returns a fresh iterator over it. An
        // input of the wrong type throws ClassCastException.
        if (this.mode != 17) {
            if (this.mode == 20) {
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                int i2 = CuesWithTimingSubtitle.h;
                long j = cuesWithTiming.b;
                // Tracing the values: j = -9223372036854775807 (one above Long.MIN_VALUE) returns
                // 0L, and j = 5000 returns 5000 boxed as a Long.
                return j == -9223372036854775807L ? 0L : j;
            }
            return ((Iterable) obj).iterator();
        }
        Track track = (Track) obj;
        int i3 = Mp4Extractor.A;
        return track;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] b() {
        // Each call builds a new one-element array with a new extractor, so separate calls never
        // share extractor instances. Modes without a case, for example 0 or 20, get a
        // WavExtractor.
        switch (this.mode) {
            case 13:
                return new Extractor[]{new FlacExtractor()};
            case 14:
                return new Extractor[]{new FlvExtractor()};
            default:
                return new Extractor[]{new WavExtractor()};
            case 18:
                return new Extractor[]{new Mp4Extractor(16, SubtitleParser.Factory.a)};
            case 19:
                return new Extractor[]{new OggExtractor()};
            case 21:
                return new Extractor[]{new Ac3Extractor()};
            case 22:
                return new Extractor[]{new Ac4Extractor()};
            case 23:
                return new Extractor[]{new AdtsExtractor()};
            case 24:
                return new Extractor[]{new PsExtractor()};
            case 25:
                return new Extractor[]{new TsExtractor(1, 1, SubtitleParser.Factory.a, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(ImmutableList.r()), 112800)};
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean d(int majorVersion, int id0, int id1, int id2, int id3) {
        boolean z = false;
        // Mode 15 rejects every frame. Other modes accept a frame only when it matches the test
        // below. For example, (2, 67, 79, 77, 0) passes, but (3, 67, 79, 77, 0) fails because
        // version 3 requires the fourth byte.
        switch (this.mode) {
            case 15:
                return z;
            default:
                // The first three bytes must match one of two fixed triples. When majorVersion is 2,
                // the last byte is not checked.
                if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                        || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)) {
                    z = true;
                }
                return z;
        }
    }

    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm f(UUID uuid) {
        // Both catch blocks end at the same fallback below. A construction failure of any
        // Exception type is logged, and the caller receives a DummyExoMediaDrm instead of an
        // exception.
        try {
            return new FrameworkMediaDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            new UnsupportedDrmException(e);
        } catch (Exception e2) {
            new UnsupportedDrmException(e2);
        }
        // Falls back to a dummy DRM when the scheme can't be instantiated
        Log.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new DummyExoMediaDrm();
    }
}
