package download;

/**
 * toString returns the extension, so JSON prints as ".json".
 */
public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    ExportFormat(String extension) {
        this.extension = extension;
    }

    /**
     * Returns the temporary file extension for the format, ".temp" followed by its extension.
     *
     * @return the temporary file extension.
     */
    public String getTempExtension() {
        // For example, ZIP gives ".temp.zip", which keeps the real extension last.
        return ".temp" + this.extension;
    }

    /**
     * Returns all available formats.
     *
     * @return an array of all available formats.
     */
    public static ExportFormat[] allFormats() {
        return values();
    }

    @Override
    public String toString() {
        return this.extension;
    }
}
