package rxhttp.wrapper.param;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in (see RxHttp): a POST whose parameters go in a form-encoded body.
 */
public class RxHttpFormParam extends RxHttp {
    RxHttpFormParam(String url) {
        super(url);
    }

    @Override
    String execute() throws IOException {
        // Sent through HttpURLConnection, not through OkHttp as RxHttp does.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(encodedParams().getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }
}
