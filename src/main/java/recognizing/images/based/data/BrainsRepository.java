/*
 * Reads the brain-teaser resource as UTF-8, line by line, turning each non-empty line into a
 * BrainsModel. Each call returns a new list.
 */
package recognizing.images.based.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import recognizing.images.based.App;
import recognizing.images.based.model.BrainsModel;

import searching.recognizing.images.based.R;

/**
 * Brain teasers from res/raw/brains.txt, one a line. Reads a file: call it off the UI thread.
 */
public class BrainsRepository {
    public static List<BrainsModel> getBrains() {
        List<BrainsModel> brains = new ArrayList<>();
        // App.getContext requires the application to have been created first.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getResources().openRawResource(R.raw.brains), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only empty lines are skipped; a line of spaces still becomes an entry.
                if (!line.isEmpty()) {
                    brains.add(new BrainsModel(line));
                }
            }
        } catch (IOException e) {
            // A read failure surfaces as an unchecked exception, so callers never receive a
            // partial list.
            throw new UncheckedIOException(e);
        }
        return brains;
    }
}
