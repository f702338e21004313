/*
 * Mutable transfer totals; the constructor calls reset to start from zero.
 */
package size;

public class TransferStats {
    public String usedText;
    public long usedBytes;
    public String totalText;
    public long totalBytes;
    public int percent;
    public int fileCount;
    public int folderCount;

    public TransferStats() {
        reset();
    }

    /**
     * Clears the texts, byte counts and percent, but leaves fileCount and folderCount unchanged.
     */
    public void reset() {
        this.usedText = "0B";
        this.totalText = "0B";
        this.percent = 0;
        this.usedBytes = 0;
        this.totalBytes = 0;
    }
}
