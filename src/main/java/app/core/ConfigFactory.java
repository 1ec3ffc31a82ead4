/*
 * A base that serves two roles, each subclass overriding the methods of its own. As a window's
 * system-bar controller (WindowSystemUiController) it turns full screen and light status bar
 * appearance on or off; the base does neither. As the callback of a list diff (o.Kx) it gives the
 * sizes of the old and new lists, whether two items are the same item and whether their contents
 * are the same, and is told of each item whose contents changed; the base stands for two empty
 * lists.
 */
package app.core;

public abstract class ConfigFactory {
    public void setFullScreen(boolean enabled) {
    }

    public void setLightStatusBar(boolean enabled) {
    }

    public int oldSize() {
        return 0;
    }

    public int newSize() {
        return 0;
    }

    public boolean itemsMatch(int oldPosition, int newPosition) {
        return false;
    }

    public boolean contentsMatch(int oldPosition, int newPosition) {
        return false;
    }

    /** The payload of the change between the two items; null for none. */
    public Object changePayload(int oldPosition, int newPosition) {
        return null;
    }

    /**
     * The assistant server's actions, each an object whose "type" names the action and whose other
     * keys are its fields; a missing array gives an empty list and an unknown type a SilentAction.
     */
    public static java.util.List parseActionList(org.json.JSONArray array) {
        java.util.ArrayList list = new java.util.ArrayList();
        int count = array != null ? array.length() : 0;
        for (int i = 0; i < count; i++) {
            org.json.JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            String minutes = o.optString("minutes", null);
            list.add(switch (o.optString("type")) {
                case "launch_app" -> new LaunchAppAction(o.optString("package"), o.optString("label"));
                case "search" -> new SearchQuery(o.optString("query"), o.optString("target"));
                case "key" -> new KeyAction(o.optString("key"));
                case "volume" -> new VolumeStep(o.optString("direction"), o.optInt("steps", 1));
                case "settings" -> new SettingsAction(o.optString("screen"));
                case "launcher_command" -> new LauncherCommandAction(o.optString("command"), o.optString("layout", null));
                case "open_url" -> new OpenUrlAction(o.optString("url"));
                case "channel" -> new ChannelCommand(o.optString("name"), o.optString("number", null));
                case "seek" -> new SeekAction(o.optInt("seconds"));
                case "sleep_timer" -> new SleepTimerCommand(o.optString("command"), minutes == null ? null : Integer.valueOf(o.optInt("minutes")));
                case "acknowledge" -> new AcknowledgeAction();
                default -> SilentAction.INSTANCE;
            });
        }
        return list;
    }
}
