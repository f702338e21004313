/*
 * Read-only accessors shared by the GridState message and its Builder, which delegates each getter
 * to its message.
 */
package app.torritor;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TorritorProto$GridStateOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    int getDeviceType();

    String getGridSize();

    /**
     * Encodes the grid size string as UTF-8 afresh on every call.
     */
    ByteString getGridSizeBytes();

    int getHotseatCount();

    @Override
    boolean isInitialized();
}
