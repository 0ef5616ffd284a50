package h.f.i;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in (see r): a GET whose parameters go in the query string.
 */
public class u extends r {
    u(String url) {
        super(url);
    }

    @Override
    public String execute() throws IOException {
        String query = encodedParams();
        URL target = new URL(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        return read((HttpURLConnection) target.openConnection());
    }
}
