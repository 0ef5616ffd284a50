/*
 * Holds one brain-teaser line exactly as read from the resource.
 */
package recognizing.images.based.model;

public class BrainsModel {
    public String content;

    public BrainsModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
