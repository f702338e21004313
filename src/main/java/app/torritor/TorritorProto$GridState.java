package app.torritor;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TorritorProto$GridState extends GeneratedMessageLite implements TorritorProto$GridStateOrBuilder {
    public static final int DEVICE_TYPE_FIELD_NUMBER = 3;
    public static final int GRID_SIZE_FIELD_NUMBER = 1;
    public static final int HOTSEAT_COUNT_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final TorritorProto$GridState DEFAULT_INSTANCE = new TorritorProto$GridState();
    private int deviceType_;
    private int hotseatCount_;
    private String gridSize_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(TorritorProto$GridState.class, DEFAULT_INSTANCE);
    }

    private TorritorProto$GridState() {}

    public static final class Builder extends GeneratedMessageLite.Builder implements TorritorProto$GridStateOrBuilder {
        private Builder() {
            super(TorritorProto$GridState.DEFAULT_INSTANCE);
        }

        @Override
        public String getGridSize() {
            return ((TorritorProto$GridState) this.instance).getGridSize();
        }

        @Override
        public ByteString getGridSizeBytes() {
            return ((TorritorProto$GridState) this.instance).getGridSizeBytes();
        }

        public Builder setGridSize(String str) {
            copyOnWrite();
            ((TorritorProto$GridState) this.instance).setGridSize(str);
            return this;
        }

        public Builder setGridSizeBytes(ByteString byteString) {
            copyOnWrite();
            ((TorritorProto$GridState) this.instance).setGridSizeBytes(byteString);
            return this;
        }

        public Builder clearGridSize() {
            copyOnWrite();
            ((TorritorProto$GridState) this.instance).clearGridSize();
            return this;
        }

        @Override
        public int getHotseatCount() {
            return ((TorritorProto$GridState) this.instance).getHotseatCount();
        }

        public Builder setHotseatCount(int i) {
            copyOnWrite();
            ((TorritorProto$GridState) this.instance).setHotseatCount(i);
            return this;
        }

        public Builder clearHotseatCount() {
            copyOnWrite();
            ((TorritorProto$GridState) this.instance).clearHotseatCount();
            return this;
        }

        @Override
        public int getDeviceType() {
            return ((TorritorProto$GridState) this.instance).getDeviceType();
        }

        public Builder setDeviceType(int i) {
            copyOnWrite();
            ((TorritorProto$GridState) this.instance).setDeviceType(i);
            return this;
        }

        public Builder clearDeviceType() {
            copyOnWrite();
            ((TorritorProto$GridState) this.instance).clearDeviceType();
            return this;
        }
    }

    private void clearDeviceType() {
        this.deviceType_ = 0;
    }

    private void clearGridSize() {
        this.gridSize_ = getDefaultInstance().getGridSize();
    }

    private void clearHotseatCount() {
        this.hotseatCount_ = 0;
    }

    public static TorritorProto$GridState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TorritorProto$GridState gridState) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(gridState);
    }

    public static TorritorProto$GridState parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TorritorProto$GridState parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TorritorProto$GridState parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static TorritorProto$GridState parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static TorritorProto$GridState parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TorritorProto$GridState parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TorritorProto$GridState parseFrom(CodedInputStream codedInput) throws IOException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static TorritorProto$GridState parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static TorritorProto$GridState parseFrom(InputStream inputStream) throws IOException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TorritorProto$GridState parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TorritorProto$GridState parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static TorritorProto$GridState parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TorritorProto$GridState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDeviceType(int i) {
        this.deviceType_ = i;
    }

    private void setGridSize(String str) {
        str.getClass();
        this.gridSize_ = str;
    }

    private void setGridSizeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.gridSize_ = byteString.toStringUtf8();
    }

    private void setHotseatCount(int i) {
        this.hotseatCount_ = i;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser protoParser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TorritorProto$GridState();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"gridSize_", "hotseatCount_", "deviceType_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0004\u0003\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (TorritorProto$GridState.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getDeviceType() {
        return this.deviceType_;
    }

    @Override
    public String getGridSize() {
        return this.gridSize_;
    }

    @Override
    public ByteString getGridSizeBytes() {
        return ByteString.copyFromUtf8(this.gridSize_);
    }

    @Override
    public int getHotseatCount() {
        return this.hotseatCount_;
    }
}
