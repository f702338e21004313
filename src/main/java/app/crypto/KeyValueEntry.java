/*
 * Represents a protobuf-lite message carrying an integer version and a byte-string key value, on
 * the protobuf runtime that Tink ships in shaded form. The runtime calls dynamicMethod for new
 * objects, builders, the field list and a shared parser, and parseFrom decodes through it. One
 * default instance, built in the static block, seeds the builder and the parser. Only getters are
 * declared, so field values come from the runtime, such as while parsing.
 */
package app.crypto;

public final class KeyValueEntry extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite<
        KeyValueEntry, KeyValueEntry.Builder>
        implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    private KeyValueEntry() {
        // Starts keyValue_ at the empty byte string so getKeyValue on a fresh or default instance
        // returns an empty value instead of null; version_ keeps the int default of 0.
        keyValue_ = com.google.crypto.tink.shaded.protobuf.ByteString.EMPTY;
    }
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private com.google.crypto.tink.shaded.protobuf.ByteString keyValue_;
    public com.google.crypto.tink.shaded.protobuf.ByteString getKeyValue() {
        return keyValue_;
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public int getVersion() {
        return version_;
    }

    public static KeyValueEntry parseFrom(
            com.google.crypto.tink.shaded.protobuf.ByteString data, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        // Hands the default instance to the runtime as the prototype to decode into; malformed
        // input surfaces as InvalidProtocolBufferException, and the registry is only passed
        // through.
        return (KeyValueEntry) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeyValueEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder
            extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<
            KeyValueEntry, Builder>
            implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

        public Builder() {
            super(KeyValueEntry.getDefaultInstance());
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
                return new KeyValueEntry();
            }
            case NEW_BUILDER:
            {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO:
            {
                // Names the private fields the runtime reads and writes, so renaming version_ or
                // keyValue_ needs the matching string changed here.
                Object[] objects =
                        new Object[] {
                                "version_",
                                "keyValue_",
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
                com.google.crypto.tink.shaded.protobuf.Parser<KeyValueEntry> parser =
                        PARSER;
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the re-read inside the lock stops two threads that both saw null from each
                // creating one.
                if (parser == null) {
                    synchronized (KeyValueEntry.class) {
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
                // Returns 1 unconditionally, so the runtime treats every instance as initialized,
                // and the set request below has nothing to record.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED:
            {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final KeyValueEntry DEFAULT_INSTANCE;

    static {
        KeyValueEntry defaultInstance = new KeyValueEntry();

        DEFAULT_INSTANCE = defaultInstance;
        KeyValueEntry.registerDefaultInstance(
                KeyValueEntry.class, defaultInstance);
    }

    /**
     * Filled lazily by the GET_PARSER branch; volatile makes a parser written under the lock fully
     * visible to threads that read it without locking.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser<KeyValueEntry>
            PARSER;
}
