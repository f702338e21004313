/*
 * Holds display strings for free, used and total sizes, with plain getters and setters. All three
 * are null until reset sets each to "0 KB" or a setter assigns it.
 */
package size;

public final class SizeText {
    public String freeText;
    public String usedText;
    public String totalText;

    public final void reset() {
        this.totalText = "0 KB";
        this.usedText = "0 KB";
        this.freeText = "0 KB";
    }

    public final String getFreeText() {
        return this.freeText;
    }

    public final String getUsedText() {
        return this.usedText;
    }

    public final String getTotalText() {
        return this.totalText;
    }

    public final void setFreeText(String text) {
        this.freeText = text;
    }

    public final void setUsedText(String text) {
        this.usedText = text;
    }

    public final void setTotalText(String text) {
        this.totalText = text;
    }
}
