package app.torritor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TorritorProto$BackupInfo extends GeneratedMessageLite implements TorritorProto$BackupInfoOrBuilder {
    public static final int BACKUP_VERSION_FIELD_NUMBER = 2;
    public static final int CONTENTS_FIELD_NUMBER = 4;
    public static final int CREATED_AT_FIELD_NUMBER = 3;
    public static final int GRID_STATE_FIELD_NUMBER = 7;
    public static final int TORRITOR_VERSION_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int PREVIEW_DARK_TEXT_FIELD_NUMBER = 8;
    public static final int PREVIEW_HEIGHT_FIELD_NUMBER = 6;
    public static final int PREVIEW_WIDTH_FIELD_NUMBER = 5;
    private static final TorritorProto$BackupInfo DEFAULT_INSTANCE = new TorritorProto$BackupInfo();
    private int backupVersion_;
    private int bitField0_;
    private int contents_;
    private Timestamp createdAt_;
    private TorritorProto$GridState gridState_;
    private int torritorVersion_;
    private boolean previewDarkText_;
    private int previewHeight_;
    private int previewWidth_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TorritorProto$BackupInfo.class, DEFAULT_INSTANCE);
    }

    private TorritorProto$BackupInfo() {}

    public static final class Builder extends GeneratedMessageLite.Builder implements TorritorProto$BackupInfoOrBuilder {
        public Builder setCreatedAt(Timestamp timestamp) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setCreatedAt(timestamp);
            return this;
        }

        public Builder setGridState(TorritorProto$GridState gridState) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setGridState(gridState);
            return this;
        }

        private Builder() {
            super(TorritorProto$BackupInfo.DEFAULT_INSTANCE);
        }

        public Builder setCreatedAt(Timestamp.Builder builder) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setCreatedAt((Timestamp) builder.build());
            return this;
        }

        public Builder setGridState(TorritorProto$GridState.Builder builder) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setGridState((TorritorProto$GridState) builder.build());
            return this;
        }

        @Override
        public boolean hasCreatedAt() {
            return ((TorritorProto$BackupInfo) this.instance).hasCreatedAt();
        }

        @Override
        public Timestamp getCreatedAt() {
            return ((TorritorProto$BackupInfo) this.instance).getCreatedAt();
        }

        public Builder mergeCreatedAt(Timestamp timestamp) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).mergeCreatedAt(timestamp);
            return this;
        }

        public Builder clearCreatedAt() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearCreatedAt();
            return this;
        }

        @Override
        public int getTorritorVersion() {
            return ((TorritorProto$BackupInfo) this.instance).getTorritorVersion();
        }

        public Builder setTorritorVersion(int i) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setTorritorVersion(i);
            return this;
        }

        public Builder clearTorritorVersion() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearTorritorVersion();
            return this;
        }

        @Override
        public int getBackupVersion() {
            return ((TorritorProto$BackupInfo) this.instance).getBackupVersion();
        }

        public Builder setBackupVersion(int i) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setBackupVersion(i);
            return this;
        }

        public Builder clearBackupVersion() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearBackupVersion();
            return this;
        }

        @Override
        public int getContents() {
            return ((TorritorProto$BackupInfo) this.instance).getContents();
        }

        public Builder setContents(int i) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setContents(i);
            return this;
        }

        public Builder clearContents() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearContents();
            return this;
        }

        @Override
        public int getPreviewWidth() {
            return ((TorritorProto$BackupInfo) this.instance).getPreviewWidth();
        }

        public Builder setPreviewWidth(int i) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setPreviewWidth(i);
            return this;
        }

        public Builder clearPreviewWidth() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearPreviewWidth();
            return this;
        }

        @Override
        public int getPreviewHeight() {
            return ((TorritorProto$BackupInfo) this.instance).getPreviewHeight();
        }

        public Builder setPreviewHeight(int i) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setPreviewHeight(i);
            return this;
        }

        public Builder clearPreviewHeight() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearPreviewHeight();
            return this;
        }

        @Override
        public boolean hasGridState() {
            return ((TorritorProto$BackupInfo) this.instance).hasGridState();
        }

        @Override
        public TorritorProto$GridState getGridState() {
            return ((TorritorProto$BackupInfo) this.instance).getGridState();
        }

        public Builder mergeGridState(TorritorProto$GridState gridState) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).mergeGridState(gridState);
            return this;
        }

        public Builder clearGridState() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearGridState();
            return this;
        }

        @Override
        public boolean getPreviewDarkText() {
            return ((TorritorProto$BackupInfo) this.instance).getPreviewDarkText();
        }

        public Builder setPreviewDarkText(boolean z) {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).setPreviewDarkText(z);
            return this;
        }

        public Builder clearPreviewDarkText() {
            copyOnWrite();
            ((TorritorProto$BackupInfo) this.instance).clearPreviewDarkText();
            return this;
        }
    }

    private void clearBackupVersion() {
        this.backupVersion_ = 0;
    }

    private void clearContents() {
        this.contents_ = 0;
    }

    private void clearCreatedAt() {
        this.createdAt_ = null;
        this.bitField0_ &= -2;
    }

    private void clearGridState() {
        this.gridState_ = null;
        this.bitField0_ &= -3;
    }

    private void clearTorritorVersion() {
        this.torritorVersion_ = 0;
    }

    private void clearPreviewDarkText() {
        this.previewDarkText_ = false;
    }

    private void clearPreviewHeight() {
        this.previewHeight_ = 0;
    }

    private void clearPreviewWidth() {
        this.previewWidth_ = 0;
    }

    public static TorritorProto$BackupInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeCreatedAt(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp current = this.createdAt_;
        if (current == null || current == Timestamp.getDefaultInstance()) {
            this.createdAt_ = timestamp;
        } else {
            this.createdAt_ = (Timestamp) ((com.google.protobuf.Timestamp.Builder) Timestamp.newBuilder(this.createdAt_).mergeFrom(timestamp)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void mergeGridState(TorritorProto$GridState gridState) {
        gridState.getClass();
        TorritorProto$GridState current = this.gridState_;
        if (current == null || current == TorritorProto$GridState.getDefaultInstance()) {
            this.gridState_ = gridState;
        } else {
            this.gridState_ = (TorritorProto$GridState) ((app.torritor.TorritorProto$GridState.Builder) TorritorProto$GridState.newBuilder(this.gridState_).mergeFrom(gridState)).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TorritorProto$BackupInfo backupInfo) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(backupInfo);
    }

    public static TorritorProto$BackupInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TorritorProto$BackupInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TorritorProto$BackupInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static TorritorProto$BackupInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static TorritorProto$BackupInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TorritorProto$BackupInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TorritorProto$BackupInfo parseFrom(CodedInputStream codedInput) throws IOException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static TorritorProto$BackupInfo parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static TorritorProto$BackupInfo parseFrom(InputStream inputStream) throws IOException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TorritorProto$BackupInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TorritorProto$BackupInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static TorritorProto$BackupInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TorritorProto$BackupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBackupVersion(int i) {
        this.backupVersion_ = i;
    }

    private void setContents(int i) {
        this.contents_ = i;
    }

    private void setCreatedAt(Timestamp timestamp) {
        timestamp.getClass();
        this.createdAt_ = timestamp;
        this.bitField0_ |= 1;
    }

    private void setGridState(TorritorProto$GridState gridState) {
        gridState.getClass();
        this.gridState_ = gridState;
        this.bitField0_ |= 2;
    }

    private void setTorritorVersion(int i) {
        this.torritorVersion_ = i;
    }

    private void setPreviewDarkText(boolean z) {
        this.previewDarkText_ = z;
    }

    private void setPreviewHeight(int i) {
        this.previewHeight_ = i;
    }

    private void setPreviewWidth(int i) {
        this.previewWidth_ = i;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser protoParser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TorritorProto$BackupInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "torritorVersion_", "backupVersion_", "createdAt_", "contents_", "previewWidth_", "previewHeight_", "gridState_", "previewDarkText_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\u0001\u0001\b\b\0\0\0\u0001\u0004\u0002\u0004\u0003\u1009\0\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u1009\u0001\b\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (TorritorProto$BackupInfo.class) {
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
    public int getBackupVersion() {
        return this.backupVersion_;
    }

    @Override
    public int getContents() {
        return this.contents_;
    }

    @Override
    public Timestamp getCreatedAt() {
        Timestamp timestamp = this.createdAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public TorritorProto$GridState getGridState() {
        TorritorProto$GridState gridState = this.gridState_;
        return gridState == null ? TorritorProto$GridState.getDefaultInstance() : gridState;
    }

    @Override
    public int getTorritorVersion() {
        return this.torritorVersion_;
    }

    @Override
    public boolean getPreviewDarkText() {
        return this.previewDarkText_;
    }

    @Override
    public int getPreviewHeight() {
        return this.previewHeight_;
    }

    @Override
    public int getPreviewWidth() {
        return this.previewWidth_;
    }

    @Override
    public boolean hasCreatedAt() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasGridState() {
        return (this.bitField0_ & 2) != 0;
    }
}
