/*
 * Wraps a list of RecognitionResultItem entries; the list starts empty, so getResult is non-null
 * until setResult replaces it.
 */
package recognizing.images.based.model;

import java.util.ArrayList;

public final class RecognitionResult {
    private ArrayList<RecognitionResultItem> result = new ArrayList<>();

    public final ArrayList<RecognitionResultItem> getResult() {
        return this.result;
    }

    public final void setResult(ArrayList<RecognitionResultItem> result) {
        this.result = result;
    }
}
