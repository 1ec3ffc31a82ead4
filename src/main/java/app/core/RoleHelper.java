/*
 * RoleManager calls behind the API 29 checks of their callers: whether the home and assistant
 * roles exist and are held, the intents that ask the user for them, and the offload flag of an
 * audio track builder.
 */
package app.core;

import android.app.role.RoleManager;
import android.content.Intent;
import android.media.AudioTrack;

public final class RoleHelper {
    private RoleHelper() {}

    public static boolean isHomeRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }

    public static Intent createRequestHomeRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }

    public static boolean isAssistantRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_ASSISTANT);
    }

    public static boolean isAssistantRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_ASSISTANT);
    }

    public static Intent createRequestAssistantRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_ASSISTANT);
    }

    public static void applyOffloadMode(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }
}
