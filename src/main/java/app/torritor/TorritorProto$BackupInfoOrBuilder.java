/*
 * Read-only view shared by the BackupInfo message and its Builder, so a backup's fields can be
 * read from either; the Builder answers by delegating to its current message.
 */
package app.torritor;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface TorritorProto$BackupInfoOrBuilder extends MessageLiteOrBuilder {
    int getBackupVersion();

    @Override
    MessageLite getDefaultInstanceForType();

    int getContents();

    Timestamp getCreatedAt();

    TorritorProto$GridState getGridState();

    int getTorritorVersion();

    boolean getPreviewDarkText();

    int getPreviewHeight();

    int getPreviewWidth();

    /**
     * Only the two message fields track presence; when unset, their getters return the default
     * instance instead of null.
     */
    boolean hasCreatedAt();

    boolean hasGridState();

    @Override
    boolean isInitialized();
}
