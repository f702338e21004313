/*
 * Represents a protobuf-lite message with an integer version and key size, matching SizedKeyParams
 * member for member apart from names. The differences are the declared field numbers, version 1
 * and key size 2, and the field-name order in the schema array. Building goes through newBuilder,
 * then setKeySize, which copies on write and stores through setKeySizeOf. The runtime handles the
 * rest through dynamicMethod.
 */
package app.crypto;

public final class VersionedKeySize extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite<
        VersionedKeySize, VersionedKeySize.Builder>
        implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    private VersionedKeySize() {}
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;
    public final void setKeySize(int value) {

        // Writes in place with no check on the value, so 0 or a negative size is stored unchanged.
        keySize_ = value;
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Touched only by the runtime, through its name in the field list, so it stays 0 unless parsed
     * input sets it.
     */
    private int version_;

    public static VersionedKeySize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** Sets the key size on the given message; used by the builder. */
    public static void setKeySizeOf(VersionedKeySize params, int value) {
        params.setKeySize(value);
    }

    public static Builder newBuilder() {
        // The runtime answers createBuilder through the NEW_BUILDER branch below, which returns
        // this class's Builder, so the cast cannot fail.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder
            extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<
            VersionedKeySize, Builder>
            implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

        public Builder() {
            super(VersionedKeySize.getDefaultInstance());
        }

        public Builder setKeySize(int value) {
            // Copies the message before the write so the shared default is never mutated;
            // newBuilder().setKeySize(16) leaves 16 in the builder's copy while the default
            // instance keeps 0.
            copyOnWrite();
            VersionedKeySize.setKeySizeOf(

                    (VersionedKeySize) instance, value);
            return this;
        }
    }

    /** Answers the requests the protobuf runtime makes for this message type. */
    @Override
    public final Object dynamicMethod(
            com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
            {
                return new VersionedKeySize();
            }
            case NEW_BUILDER:
            {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO:
            {
                // Field names the runtime binds to by reflection; each string must match a private
                // field declared above.
                Object[] objects =
                        new Object[] {
                                "version_",
                                "keySize_",
                                };
                String info =
                        "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
            {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
            {
                com.google.crypto.tink.shaded.protobuf.Parser<VersionedKeySize> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (VersionedKeySize.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
            {
                // Reports every instance as initialized; the set request that follows stores
                // nothing.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED:
            {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final VersionedKeySize DEFAULT_INSTANCE;

    static {
        VersionedKeySize defaultInstance = new VersionedKeySize();

        DEFAULT_INSTANCE = defaultInstance;
        VersionedKeySize.registerDefaultInstance(
                VersionedKeySize.class, defaultInstance);
    }

    /**
     * Written once under the class lock in GET_PARSER; volatile lets later unlocked reads see the
     * finished parser.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser<VersionedKeySize>
            PARSER;
}
