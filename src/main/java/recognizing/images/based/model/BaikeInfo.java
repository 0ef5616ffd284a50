/*
 * Holds an encyclopedia entry's description text, which starts empty rather than null.
 */
package recognizing.images.based.model;

public final class BaikeInfo {
    private String description = "";

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
