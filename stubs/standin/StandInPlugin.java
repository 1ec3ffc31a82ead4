/*
 * Starts the launcher's server stand-in (StandInServer.up) before Robolectric creates the
 * application of a test or of ./start, so that what the application starts already finds the
 * server's address in the setting the native stand-in reads, and publishes the TV input service
 * stand-in (TvInputs) that Robolectric lacks. Registered in
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
package standin;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class StandInPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        StandInServer.up();
        TvInputs.publish();
    }
}
