package app.core;

public abstract class AssetUrls {

    /**
     * IDs are 1 to 64 characters long: an ASCII letter or digit first, then letters, digits or
     * hyphens.
     */
    public static final RegexPattern idPattern = new RegexPattern("^[A-Za-z0-9][A-Za-z0-9-]{0,63}$");

    public static String toFileUrl(String url) {
        String assetName = getAssetName(url);
        if (assetName != null) {
            String fileUrl = "file:///android_asset/".concat(assetName);
            if (fileUrl != null) {
                return fileUrl;
            }
        }
        return url;

    }

    public static String resolveUrl(String url, String serverUrl) {
        String trimmedServerUrl;
        String trimmedUrl = url != null ? StringUtils.trim(url).toString() : null;
        if (trimmedUrl == null) {
            trimmedUrl = "";
        }
        // Null or blank input resolves to null rather than to the bare server URL.
        if (trimmedUrl.length() == 0) {
            return null;
        }
        if (StringUtil.startsWith(trimmedUrl, "http://", true) || StringUtil.startsWith(trimmedUrl, "https://", true) || StringUtil.startsWith(trimmedUrl, "asset://", false)) {
            return trimmedUrl;
        }
        String trimmedServerUrl2 = serverUrl != null ? StringUtils.trim(serverUrl).toString() : null;
        if (trimmedServerUrl2 != null) {
            trimmedServerUrl = StringUtils.trimTrailing(trimmedServerUrl2, '/');
        } else {
            trimmedServerUrl = null;
        }
        if (trimmedServerUrl == null) {
            trimmedServerUrl = "";
        }
        // With no server base a relative path cannot be resolved, so null is returned.
        if (trimmedServerUrl.length() == 0) {
            return null;
        }
        // Only the last path segment of the input is kept and placed under "wallpapers/"; e.g.
        // "img/sky.webp" with server "base/" gives the parts "base", "/" and
        // "wallpapers/sky.webp".
        return StringFormatter.join(trimmedServerUrl, "/", !StringUtil.startsWith(StringUtils.substringAfterLast(trimmedUrl, '/'), "wallpapers/", false) ? "wallpapers/".concat(StringUtils.substringAfterLast(trimmedUrl, '/')) : StringUtils.substringAfterLast(trimmedUrl, '/'));
    }

    public static String getAssetName(String url) {
        if (url != null) {
            if (!StringUtil.startsWith(url, "asset://", false)) {
                url = null;
            }
            if (url != null) {
                return StringUtils.substringAfterLast(StringUtils.removePrefix(url, "asset://"), '/');
            }
            return null;
        }
        return null;
    }

    public static boolean isValidId(String str) {
        if (str == null) {
            return false;
        }
        return idPattern.matches(str);
    }

    public static String extractWallpaperId(String url) {
        if (url == null || StringUtils.isBlank(url)) {
            return null;
        }
        // The query and fragment are removed first, so "…/wallpapers/a1.webp?v=2#x" still ends in
        // ".webp".
        String withoutQuery = StringUtils.substringBefore('?', url);
        String str = StringUtils.substringBefore('#', withoutQuery);
        String str2 = str;
        if (!StringUtils.contains(str2, "/wallpapers/", false)) {
            return null;
        }
        String idPart = StringUtils.substringAfterLast(str2, '/', str2);
        if (!StringUtil.endsWith(idPart, ".webp", true)) {
            return null;
        }
        String extractedIdPart = idPart;
        // The five-character ".webp" suffix is dropped, so "a1.webp" gives "a1", which must then
        // pass isValidId.
        String withoutExtension = StringUtils.dropLast(5, extractedIdPart);
        if (!isValidId(withoutExtension)) {
            return null;
        }
        return withoutExtension;
    }
}
