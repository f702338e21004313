package com.android.launcher3.logger;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LauncherAtomExtensions {
    private LauncherAtomExtensions() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * Protobuf type {@code CorrectedDeviceSearchResultContainer}
     */
    public static final class CorrectedDeviceSearchResultContainer extends
            GeneratedMessageLite <
                    CorrectedDeviceSearchResultContainer, CorrectedDeviceSearchResultContainer.Builder
                    > implements CorrectedDeviceSearchResultContainerOrBuilder {
        private CorrectedDeviceSearchResultContainer() {
            queryLength_ = 0;
        }
        private int bitField0_;
        public static final int QUERY_LENGTH_FIELD_NUMBER = 1;
        private int queryLength_;
        /**
         * optional int32 query_length = 1;
         */
        @Override
        public boolean hasQueryLength() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * optional int32 query_length = 1;
         */
        @Override
        public int getQueryLength() {
            return queryLength_;
        }
        /**
         * optional int32 query_length = 1;
         */
        private void setQueryLength(int value) {
            bitField0_ |= 0x00000001;
            queryLength_ = value;
        }
        /**
         * optional int32 query_length = 1;
         */
        private void clearQueryLength() {
            bitField0_ = (bitField0_ & ~0x00000001);
            queryLength_ = 0;
        }

        public static CorrectedDeviceSearchResultContainer parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CorrectedDeviceSearchResultContainer parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CorrectedDeviceSearchResultContainer parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CorrectedDeviceSearchResultContainer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CorrectedDeviceSearchResultContainer prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code CorrectedDeviceSearchResultContainer}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CorrectedDeviceSearchResultContainer, Builder> implements
                CorrectedDeviceSearchResultContainerOrBuilder {
            // Construct using com.android.launcher3.logger.LauncherAtomExtensions.CorrectedDeviceSearchResultContainer.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * optional int32 query_length = 1;
             */
            @Override
            public boolean hasQueryLength() {
                return instance.hasQueryLength();
            }
            /**
             * optional int32 query_length = 1;
             */
            @Override
            public int getQueryLength() {
                return instance.getQueryLength();
            }
            /**
             * optional int32 query_length = 1;
             */
            public Builder setQueryLength(int value) {
                copyOnWrite();
                instance.setQueryLength(value);
                return this;
            }
            /**
             * optional int32 query_length = 1;
             */
            public Builder clearQueryLength() {
                copyOnWrite();
                instance.clearQueryLength();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:CorrectedDeviceSearchResultContainer)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CorrectedDeviceSearchResultContainer();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "queryLength_",
                    };
                    String info =
                            "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001" +
                                    "\u1004\u0000";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<CorrectedDeviceSearchResultContainer> parser = PARSER;
                    if (parser == null) {
                        synchronized (CorrectedDeviceSearchResultContainer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CorrectedDeviceSearchResultContainer>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:CorrectedDeviceSearchResultContainer)
        private static final CorrectedDeviceSearchResultContainer DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CorrectedDeviceSearchResultContainer();
            GeneratedMessageLite.registerDefaultInstance(CorrectedDeviceSearchResultContainer.class, DEFAULT_INSTANCE);
        }

        public static CorrectedDeviceSearchResultContainer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<CorrectedDeviceSearchResultContainer> PARSER;

        public static Parser<CorrectedDeviceSearchResultContainer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CorrectedDeviceSearchResultContainerOrBuilder extends
            // @@protoc_insertion_point(interface_extends:CorrectedDeviceSearchResultContainer)
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * optional int32 query_length = 1;
         */
        boolean hasQueryLength();
        /**
         * optional int32 query_length = 1;
         */
        int getQueryLength();

        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code DeviceSearchResultContainer}
     */
    public static final class DeviceSearchResultContainer extends
            GeneratedMessageLite <
                    DeviceSearchResultContainer, DeviceSearchResultContainer.Builder
                    > implements DeviceSearchResultContainerOrBuilder {
        private DeviceSearchResultContainer() {
            queryLength_ = 0;
        }
        private int bitField0_;
        public static final int QUERY_LENGTH_FIELD_NUMBER = 1;
        private int queryLength_;
        /**
         * optional int32 query_length = 1;
         */
        @Override
        public boolean hasQueryLength() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * optional int32 query_length = 1;
         */
        @Override
        public int getQueryLength() {
            return queryLength_;
        }
        /**
         * optional int32 query_length = 1;
         */
        private void setQueryLength(int value) {
            bitField0_ |= 0x00000001;
            queryLength_ = value;
        }
        /**
         * optional int32 query_length = 1;
         */
        private void clearQueryLength() {
            bitField0_ = (bitField0_ & ~0x00000001);
            queryLength_ = 0;
        }

        public static DeviceSearchResultContainer parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceSearchResultContainer parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceSearchResultContainer parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceSearchResultContainer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceSearchResultContainer parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DeviceSearchResultContainer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeviceSearchResultContainer parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceSearchResultContainer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeviceSearchResultContainer parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceSearchResultContainer parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeviceSearchResultContainer parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DeviceSearchResultContainer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(DeviceSearchResultContainer prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code DeviceSearchResultContainer}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeviceSearchResultContainer, Builder> implements
                DeviceSearchResultContainerOrBuilder {
            // Construct using com.android.launcher3.logger.LauncherAtomExtensions.DeviceSearchResultContainer.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * optional int32 query_length = 1;
             */
            @Override
            public boolean hasQueryLength() {
                return instance.hasQueryLength();
            }
            /**
             * optional int32 query_length = 1;
             */
            @Override
            public int getQueryLength() {
                return instance.getQueryLength();
            }
            /**
             * optional int32 query_length = 1;
             */
            public Builder setQueryLength(int value) {
                copyOnWrite();
                instance.setQueryLength(value);
                return this;
            }
            /**
             * optional int32 query_length = 1;
             */
            public Builder clearQueryLength() {
                copyOnWrite();
                instance.clearQueryLength();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:DeviceSearchResultContainer)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceSearchResultContainer();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "queryLength_",
                    };
                    String info =
                            "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001" +
                                    "\u1004\u0000";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DeviceSearchResultContainer> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceSearchResultContainer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<DeviceSearchResultContainer>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:DeviceSearchResultContainer)
        private static final DeviceSearchResultContainer DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DeviceSearchResultContainer();
            GeneratedMessageLite.registerDefaultInstance(DeviceSearchResultContainer.class, DEFAULT_INSTANCE);
        }

        public static DeviceSearchResultContainer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DeviceSearchResultContainer> PARSER;

        public static Parser<DeviceSearchResultContainer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DeviceSearchResultContainerOrBuilder extends
            // @@protoc_insertion_point(interface_extends:DeviceSearchResultContainer)
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * optional int32 query_length = 1;
         */
        boolean hasQueryLength();
        /**
         * optional int32 query_length = 1;
         */
        int getQueryLength();

        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code ExtendedContainers}
     */
    public static final class ExtendedContainers extends
            GeneratedMessageLite <
                    ExtendedContainers, ExtendedContainers.Builder
                    > implements ExtendedContainersOrBuilder {
        private ExtendedContainers() {
        }
        private int containerCase_ = 0;
        private Object container_;
        public enum ContainerCase {
            DEVICE_SEARCH_RESULT_CONTAINER(1),
            CORRECTED_DEVICE_SEARCH_RESULT_CONTAINER(2),
            CONTAINER_NOT_SET(0);
            private final int value;
            private ContainerCase(int value) {
                this.value = value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ContainerCase valueOf(int value) {
                return forNumber(value);
            }

            public static ContainerCase forNumber(int value) {
                switch (value) {
                    case 1: return DEVICE_SEARCH_RESULT_CONTAINER;
                    case 2: return CORRECTED_DEVICE_SEARCH_RESULT_CONTAINER;
                    case 0: return CONTAINER_NOT_SET;
                    default: return null;
                }
            }
            public int getNumber() {
                return this.value;
            }
        };

        @Override
        public ContainerCase
        getContainerCase() {
            return ContainerCase.forNumber(
                    containerCase_);
        }

        private void clearContainer() {
            containerCase_ = 0;
            container_ = null;
        }

        public static final int DEVICE_SEARCH_RESULT_CONTAINER_FIELD_NUMBER = 1;
        /**
         * optional .DeviceSearchResultContainer device_search_result_container = 1;
         */
        @Override
        public boolean hasDeviceSearchResultContainer() {
            return containerCase_ == 1;
        }
        /**
         * optional .DeviceSearchResultContainer device_search_result_container = 1;
         */
        @Override
        public DeviceSearchResultContainer getDeviceSearchResultContainer() {
            if (containerCase_ == 1) {
                 return (DeviceSearchResultContainer) container_;
            }
            return DeviceSearchResultContainer.getDefaultInstance();
        }
        /**
         * optional .DeviceSearchResultContainer device_search_result_container = 1;
         */
        private void setDeviceSearchResultContainer(DeviceSearchResultContainer value) {
            value.getClass();
            container_ = value;
            containerCase_ = 1;
        }
        /**
         * optional .DeviceSearchResultContainer device_search_result_container = 1;
         */
        private void mergeDeviceSearchResultContainer(DeviceSearchResultContainer value) {
            value.getClass();
            if (containerCase_ == 1
                    && container_ != DeviceSearchResultContainer.getDefaultInstance()) {
                container_ = DeviceSearchResultContainer.newBuilder((DeviceSearchResultContainer) container_)
                        .mergeFrom(value).buildPartial();
            } else {
                container_ = value;
            }
            containerCase_ = 1;
        }

        /**
         * optional .DeviceSearchResultContainer device_search_result_container = 1;
         */
        private void clearDeviceSearchResultContainer() {
            if (containerCase_ == 1) {
                containerCase_ = 0;
                container_ = null;
            }
        }

        public static final int CORRECTED_DEVICE_SEARCH_RESULT_CONTAINER_FIELD_NUMBER = 2;
        /**
         * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
         */
        @Override
        public boolean hasCorrectedDeviceSearchResultContainer() {
            return containerCase_ == 2;
        }
        /**
         * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
         */
        @Override
        public CorrectedDeviceSearchResultContainer getCorrectedDeviceSearchResultContainer() {
            if (containerCase_ == 2) {
                 return (CorrectedDeviceSearchResultContainer) container_;
            }
            return CorrectedDeviceSearchResultContainer.getDefaultInstance();
        }
        /**
         * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
         */
        private void setCorrectedDeviceSearchResultContainer(CorrectedDeviceSearchResultContainer value) {
            value.getClass();
            container_ = value;
            containerCase_ = 2;
        }
        /**
         * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
         */
        private void mergeCorrectedDeviceSearchResultContainer(CorrectedDeviceSearchResultContainer value) {
            value.getClass();
            if (containerCase_ == 2
                    && container_ != CorrectedDeviceSearchResultContainer.getDefaultInstance()) {
                container_ = CorrectedDeviceSearchResultContainer.newBuilder((CorrectedDeviceSearchResultContainer) container_)
                        .mergeFrom(value).buildPartial();
            } else {
                container_ = value;
            }
            containerCase_ = 2;
        }

        /**
         * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
         */
        private void clearCorrectedDeviceSearchResultContainer() {
            if (containerCase_ == 2) {
                containerCase_ = 0;
                container_ = null;
            }
        }

        public static ExtendedContainers parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ExtendedContainers parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ExtendedContainers parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ExtendedContainers parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ExtendedContainers parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ExtendedContainers parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ExtendedContainers parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ExtendedContainers parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ExtendedContainers parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ExtendedContainers parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ExtendedContainers parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ExtendedContainers parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ExtendedContainers prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code ExtendedContainers}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ExtendedContainers, Builder> implements
                ExtendedContainersOrBuilder {
            // Construct using com.android.launcher3.logger.LauncherAtomExtensions.ExtendedContainers.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ContainerCase
            getContainerCase() {
                return instance.getContainerCase();
            }

            public Builder clearContainer() {
                copyOnWrite();
                instance.clearContainer();
                return this;
            }


            /**
             * optional .DeviceSearchResultContainer device_search_result_container = 1;
             */
            @Override
            public boolean hasDeviceSearchResultContainer() {
                return instance.hasDeviceSearchResultContainer();
            }
            /**
             * optional .DeviceSearchResultContainer device_search_result_container = 1;
             */
            @Override
            public DeviceSearchResultContainer getDeviceSearchResultContainer() {
                return instance.getDeviceSearchResultContainer();
            }
            /**
             * optional .DeviceSearchResultContainer device_search_result_container = 1;
             */
            public Builder setDeviceSearchResultContainer(DeviceSearchResultContainer value) {
                copyOnWrite();
                instance.setDeviceSearchResultContainer(value);
                return this;
            }
            /**
             * optional .DeviceSearchResultContainer device_search_result_container = 1;
             */
            public Builder setDeviceSearchResultContainer(
                    DeviceSearchResultContainer.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceSearchResultContainer(builderForValue.build());
                return this;
            }
            /**
             * optional .DeviceSearchResultContainer device_search_result_container = 1;
             */
            public Builder mergeDeviceSearchResultContainer(DeviceSearchResultContainer value) {
                copyOnWrite();
                instance.mergeDeviceSearchResultContainer(value);
                return this;
            }
            /**
             * optional .DeviceSearchResultContainer device_search_result_container = 1;
             */
            public Builder clearDeviceSearchResultContainer() {
                copyOnWrite();
                instance.clearDeviceSearchResultContainer();
                return this;
            }

            /**
             * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
             */
            @Override
            public boolean hasCorrectedDeviceSearchResultContainer() {
                return instance.hasCorrectedDeviceSearchResultContainer();
            }
            /**
             * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
             */
            @Override
            public CorrectedDeviceSearchResultContainer getCorrectedDeviceSearchResultContainer() {
                return instance.getCorrectedDeviceSearchResultContainer();
            }
            /**
             * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
             */
            public Builder setCorrectedDeviceSearchResultContainer(CorrectedDeviceSearchResultContainer value) {
                copyOnWrite();
                instance.setCorrectedDeviceSearchResultContainer(value);
                return this;
            }
            /**
             * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
             */
            public Builder setCorrectedDeviceSearchResultContainer(
                    CorrectedDeviceSearchResultContainer.Builder builderForValue) {
                copyOnWrite();
                instance.setCorrectedDeviceSearchResultContainer(builderForValue.build());
                return this;
            }
            /**
             * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
             */
            public Builder mergeCorrectedDeviceSearchResultContainer(CorrectedDeviceSearchResultContainer value) {
                copyOnWrite();
                instance.mergeCorrectedDeviceSearchResultContainer(value);
                return this;
            }
            /**
             * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
             */
            public Builder clearCorrectedDeviceSearchResultContainer() {
                copyOnWrite();
                instance.clearCorrectedDeviceSearchResultContainer();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:ExtendedContainers)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ExtendedContainers();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "container_",
                            "containerCase_",
                            DeviceSearchResultContainer.class,
                            CorrectedDeviceSearchResultContainer.class,
                    };
                    String info =
                            "\u0001\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001" +
                                    "<\u0000\u0002<\u0000";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ExtendedContainers> parser = PARSER;
                    if (parser == null) {
                        synchronized (ExtendedContainers.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ExtendedContainers>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:ExtendedContainers)
        private static final ExtendedContainers DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ExtendedContainers();
            GeneratedMessageLite.registerDefaultInstance(ExtendedContainers.class, DEFAULT_INSTANCE);
        }

        public static ExtendedContainers getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ExtendedContainers> PARSER;

        public static Parser<ExtendedContainers> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ExtendedContainersOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ExtendedContainers)
            MessageLiteOrBuilder {

        ExtendedContainers.ContainerCase getContainerCase();

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * optional .DeviceSearchResultContainer device_search_result_container = 1;
         */
        boolean hasDeviceSearchResultContainer();
        /**
         * optional .DeviceSearchResultContainer device_search_result_container = 1;
         */
        DeviceSearchResultContainer getDeviceSearchResultContainer();

        /**
         * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
         */
        boolean hasCorrectedDeviceSearchResultContainer();
        /**
         * optional .CorrectedDeviceSearchResultContainer corrected_device_search_result_container = 2;
         */
        CorrectedDeviceSearchResultContainer getCorrectedDeviceSearchResultContainer();

        @Override
        boolean isInitialized();
    }

}
