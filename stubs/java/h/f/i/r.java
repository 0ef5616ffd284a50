package h.f.i;

import com.rxjava.rxlife.f_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the HTTP request library that ImageRecognizer calls, under the names it calls:
 * l(url) starts a GET with query parameters (u), p(url) a form POST (t); f adds a parameter and
 * e() gives the call that f_2 runs.
 */
public abstract class r {
    final String url;
    final Map<String, String> params = new LinkedHashMap<>();

    r(String url) {
        this.url = url;
    }

    public static r l(String url) {
        return new u(url);
    }

    public static r p(String url) {
        return new t(url);
    }

    public r f(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public f_2 e() {
        return new f_2(this);
    }

    /**
     * Sends the request and returns the body. A status outside 2xx is an IOException.
     */
    public abstract String execute() throws IOException;

    String encodedParams() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    static String read(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
