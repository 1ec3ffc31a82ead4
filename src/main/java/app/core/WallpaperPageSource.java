/*
 * The Bing home page that the daily wallpaper is read from. fetch downloads the page with the
 * app's user agent and parses it with the HTML tree builder; root is the parsed Document. A failed
 * download or a status other than 200 throws.
 */
package app.core;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class WallpaperPageSource {
    public static final String PAGE_URL = "https://bing.com";
    private final Document document;

    private WallpaperPageSource(Document document) {
        this.document = document;
    }

    public static WallpaperPageSource fetch() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(PAGE_URL).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", LabelSanitizer.defaultValue());
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new IllegalStateException("HTTP " + status);
            }
            MarkupParser parser = new MarkupParser(new DefaultConfig());
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new WallpaperPageSource(((DpadLayoutBase) parser.treeBuilder).parse(reader, PAGE_URL, parser));
            }
        } finally {
            connection.disconnect();
        }
    }

    public Document root() {
        return document;
    }
}
