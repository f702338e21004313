/*
 * Represents a protobuf-lite message with an integer key size and an integer version. Callers take
 * a builder from newBuilder and call setKeySize, which copies the message on first write and
 * stores the value through setKeySizeOf. The runtime reaches creation, the field list and the
 * parser through dynamicMethod. The default instance registered in the static block seeds each
 * builder.
 */
package app.crypto;

public final class SizedKeyParams extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite<
        SizedKeyParams, SizedKeyParams.Builder>
        implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    private SizedKeyParams() {}
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;
    public final void setKeySize(int value) {

        // Stores the value with no range check, so zero or negative sizes are kept as given, and
        // changes this message in place.
        keySize_ = value;
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    /**
     * Referenced in this class only by name in the field list of dynamicMethod, so it is set and
     * read by the runtime while parsing or serialising.
     */
    private int version_;


    public static SizedKeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** Sets the key size on the given message; used by the builder. */
    public static void setKeySizeOf(SizedKeyParams params, int value) {
        params.setKeySize(value);
    }

    public static Builder newBuilder() {
        // createBuilder is answered by the NEW_BUILDER branch of dynamicMethod, which returns this
        // class's Builder, so the cast holds.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder
            extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<
            SizedKeyParams, Builder>
            implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

        public Builder() {
            super(SizedKeyParams.getDefaultInstance());
        }

        public Builder setKeySize(int value) {
            // Gives the builder a private copy before writing, so the shared default instance and
            // messages already built are untouched; after newBuilder().setKeySize(32) the
            // builder's copy holds 32 while getDefaultInstance() still reports 0.
            copyOnWrite();
            SizedKeyParams.setKeySizeOf(

                    (SizedKeyParams) instance, value);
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
                return new SizedKeyParams();
            }
            case NEW_BUILDER:
            {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO:
            {
                Object[] objects =
                        new Object[] {
                                "keySize_",
                                "version_",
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
                com.google.crypto.tink.shaded.protobuf.Parser<SizedKeyParams> parser =
                        PARSER;
                // Creates the parser once; the second null check under the lock keeps two racing
                // threads from each building one.
                if (parser == null) {
                    synchronized (SizedKeyParams.class) {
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
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED:
            {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final SizedKeyParams DEFAULT_INSTANCE;

    static {
        SizedKeyParams defaultInstance = new SizedKeyParams();

        DEFAULT_INSTANCE = defaultInstance;
        // Registering the default instance under this class is how the runtime finds the prototype
        // for builders and parsing.
        SizedKeyParams.registerDefaultInstance(
                SizedKeyParams.class, defaultInstance);
    }

    private static volatile com.google.crypto.tink.shaded.protobuf.Parser<SizedKeyParams>
            PARSER;
}
