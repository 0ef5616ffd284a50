/*
 * One recognition hit: a keyword, a root string and a BaikeInfo object. keyword and root start
 * empty rather than null, while baike_info stays null until setBaike_info is called, so a reader
 * must check it.
 */
package recognizing.images.based.model;

public final class RecognitionResultItem {
    private BaikeInfo baike_info;
    private String keyword = "";
    private String root = "";

    public final BaikeInfo getBaike_info() {
        return this.baike_info;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getRoot() {
        return this.root;
    }

    public final void setBaike_info(BaikeInfo baike_info) {
        this.baike_info = baike_info;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setRoot(String root) {
        this.root = root;
    }
}
