/*
 * LitePal-backed, serializable record holding a title, an image string and content.
 */
package recognizing.images.based.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {
    public String title;
    public String img;
    public String content;
}
