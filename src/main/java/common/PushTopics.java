/*
 * The push topic a locale subscribes to: "news_<language>", or none without a language.
 */
package common;

import java.util.Locale;

public final class PushTopics {
    private PushTopics() {
    }

    public static String topicFor(Locale locale) {
        if (locale == null || locale.getLanguage().isEmpty()) return null;
        return "news_" + locale.getLanguage();
    }
}
