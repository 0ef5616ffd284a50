package rxhttp.wrapper.param;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in (see RxHttp): a GET whose parameters go in the query string.
 */
public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super(url);
    }

    @Override
    String execute() throws IOException {
        String query = encodedParams();
        URL target = new URL(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        return read((HttpURLConnection) target.openConnection());
    }
}
