/*
 * Connects Tink's MAC keys to their protobuf form and to chunked MAC implementations, with kind
 * choosing the branch: in b, kind 0 parses AES-CMAC and any other kind HMAC; in a, kind 2 builds
 * AES-CMAC and any other kind HMAC. Parsing checks the type URL, decodes the proto and requires
 * version 0. It then rebuilds the parameters and the key through their builders and wraps the raw
 * bytes as secret bytes.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class MacKeyFunctions implements KeyParser.KeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction {
    /**
     * Fixed at construction, so each instance always takes the same branch of a given method.
     */
    public final int kind;

    public MacKeyFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(Key key) throws GeneralSecurityException {
        switch (this.kind) {
            case 2:
                AesCmacKey aesCmacKey = (AesCmacKey) key;
                ChunkedAesCmacImpl chunkedAesCmacImpl = new ChunkedAesCmacImpl(aesCmacKey);
                TinkFipsUtil.AlgorithmFipsCompatibility algorithmFipsCompatibility = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
                if (algorithmFipsCompatibility.a()) {
                    return chunkedAesCmacImpl;
                }
                throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
            default:
                HmacKey hmacKey = (HmacKey) key;
                ChunkedHmacImpl chunkedHmacImpl = new ChunkedHmacImpl(hmacKey);
                TinkFipsUtil.AlgorithmFipsCompatibility algorithmFipsCompatibility2 = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
                if (algorithmFipsCompatibility2.a()) {
                    return chunkedHmacImpl;
                }
                throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
    }

    @Override
    public final Key b(Serialization serialization) throws GeneralSecurityException {
        // Both branches wrap the raw key bytes into SecretBytes with this access token.
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
        switch (this.kind) {
            case 0:
                ParametersSerializer parametersSerializer = AesCmacProtoSerialization.a;
                ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
                // Only the AES-CMAC type URL is accepted here; an HMAC serialization, for example,
                // falls through to the exception below.
                if (protoKeySerialization.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        com.google.crypto.tink.proto.AesCmacKey protoKey = com.google.crypto.tink.proto.AesCmacKey.H(protoKeySerialization.c, ExtensionRegistryLite.a());
                        // Version 0 is the only accepted version, so a version 1 proto is refused
                        // even when it decodes.
                        if (protoKey.F() == 0) {
                            // Builder fields start cleared, with the default variant. b gets the
                            // key byte length, e.g. 32 for a 32-byte key, and the variant is then
                            // replaced by the one AesCmacProtoSerialization.a derives from the
                            // serialization's e field.
                            AesCmacParameters.Builder parametersBuilder = new AesCmacParameters.Builder();
                            parametersBuilder.a = null;
                            parametersBuilder.b = null;
                            parametersBuilder.c = AesCmacParameters.Variant.e;
                            parametersBuilder.b(protoKey.D().size());
                            parametersBuilder.c(protoKey.E().C());
                            parametersBuilder.c = AesCmacProtoSerialization.a(protoKeySerialization.e);
                            AesCmacParameters parameters = parametersBuilder.a();
                            AesCmacKey.Builder keyBuilder = new AesCmacKey.Builder();
                            keyBuilder.b = null;
                            keyBuilder.c = null;
                            keyBuilder.a = parameters;
                            // Key bytes from the proto are wrapped with the access token, and the
                            // serialization's f field carries over as the key builder's c.
                            keyBuilder.b = SecretBytes.a(protoKey.D().z(), secretKeyAccess);
                            keyBuilder.c = protoKeySerialization.f;
                            return keyBuilder.a();
                        }
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        throw new GeneralSecurityException("Parsing AesCmacKey failed");
                    }
                }
                // Raised outside the try, so a wrong type URL reaches the caller as
                // IllegalArgumentException, not GeneralSecurityException.
                throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
            default:
                parametersSerializer = HmacProtoSerialization.a;
                protoKeySerialization = (ProtoKeySerialization) serialization;
                // Mirrors the AES-CMAC branch for HMAC. Besides key length and variant, it also
                // copies two values from the proto's nested F(), the second mapped through
                // HmacProtoSerialization.a.
                if (protoKeySerialization.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        com.google.crypto.tink.proto.HmacKey protoHmacKey = com.google.crypto.tink.proto.HmacKey.I(protoKeySerialization.c, ExtensionRegistryLite.a());
                        if (protoHmacKey.G() == 0) {
                            HmacKey.Builder builder;
                            HmacParameters.Builder parametersBuilder = new HmacParameters.Builder();
                            parametersBuilder.a = null;
                            parametersBuilder.b = null;
                            parametersBuilder.c = null;
                            parametersBuilder.d = HmacParameters.Variant.e;
                            parametersBuilder.a = protoHmacKey.E().size();
                            parametersBuilder.b = protoHmacKey.F().E();
                            parametersBuilder.c = HmacProtoSerialization.a(protoHmacKey.F().D());
                            parametersBuilder.d = HmacProtoSerialization.b(protoKeySerialization.e);
                            HmacParameters hmacParameters = parametersBuilder.a();
                            builder = new HmacKey.Builder();
                            builder.b = null;
                            builder.c = null;
                            builder.a = hmacParameters;
                            builder.b = SecretBytes.a(protoHmacKey.E().z(), secretKeyAccess);
                            builder.c = protoKeySerialization.f;
                            return builder.a();
                        }
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e2) {
                        throw new GeneralSecurityException("Parsing HmacKey failed");
                    }
                }
                throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
    }
}
