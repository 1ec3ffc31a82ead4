/*
 * Connects player callbacks for one MediaItem to PlayerActivity and its PlayerControls overlay.
 * A state change cancels and may repost the activity's updateRunnable, toggles the loading, dim
 * and error views, saves progress and refreshes the play/pause icon. An error is sorted into a
 * ReportType that picks a message string, is paired with a constant-style name for its code, and
 * is shown on the overlay. The overlay is read fresh from the activity on each access and checked
 * before use.
 */
package app.core;

import tss.t.tslauncher.feed.PlayerActivity;
import tss.t.tslauncher.tv.R;

public final class PlayerStateListener implements PlayerListener {

    public final PlayerActivity activity;
    /**
     * Item whose progress is saved on state 4 and whenever the overlay becomes inactive.
     */
    public final MediaItem item;


    public PlayerStateListener(PlayerActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }


    @Override public final void onPlaybackState(int state) {
        // The pending updateRunnable is always cancelled first, so repeated state changes never
        // stack posts of it.
        activity.handler.removeCallbacks(activity.updateRunnable);

        // State 2 reposts updateRunnable 250 ms later. Every other state hides the loading
        // indicator instead.
        if (state == 2) {
            activity.handler.postDelayed(activity.updateRunnable, 250L);
        }
        else {
            PlayerControls overlay = activity.overlay;
            if (overlay == null) {
                // If throwUninitialized returns, throw null raises a NullPointerException, so the
                // code below never sees a null overlay.
                Checks.throwUninitialized("overlay");
                throw null;
            }

            overlay.setLoading(false);
        }

        // 8 is View.GONE, so the dim layer and error panel are hidden and also take no layout
        // space.
        if (state == 3) {
            PlayerControls overlay = activity.overlay;
            if (overlay == null) {
                Checks.throwUninitialized("overlay");
                throw null;
            }

            overlay.dimOverlay.setVisibility(8);
            overlay.errorPanel.setVisibility(8);
        }

        if (state == 4) {
            // Progress is saved with the flag set to true before the controls are shown with the
            // play/pause button passed in.
            activity.saveProgress(item, true);

            PlayerControls overlay = activity.overlay;
            if (overlay == null) {
                Checks.throwUninitialized("overlay");
                throw null;
            }

            overlay.showControls(overlay.playPauseButton);
        }

        // Runs for every state, after the branches above.
        activity.updatePlayPauseIcon();
    }


    @Override public final void onPlayerError(PlaybackError error) {
        // Cancelling hideOverlayRunnable stops a hide that was already scheduled from running
        // after the error appears.
        activity.handler.removeCallbacks(activity.hideOverlayRunnable);

        int errorCode = error.errorCode;

        ReportType type = null;
        // Explicit cases win over the ranges, so 2003 to 2008 are SOURCE even though they lie in
        // the 2000 band. For example, 2005 gives SOURCE, 2500 gives NETWORK, 3500 and 4006 give
        // FORMAT, and 5001 or -102 give GENERIC.
        switch (errorCode) {
            case 2001:
            case 2002:
                type = ReportType.NETWORK;
                break;
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
                type = ReportType.SOURCE;
                break;
            default:
                // The bands are half-open: 2000 to 2999 give NETWORK and 3000 to 4999 give FORMAT.
                if (2000 <= errorCode && errorCode < 3000) {
                    type = ReportType.NETWORK;
                }
                else if (3000 <= errorCode && errorCode < 5000) {
                    type = ReportType.FORMAT;
                }
                else {
                    type = ReportType.GENERIC;
                }
                break;
        }

        int messageRes;
        // Each ReportType selects one message resource. Any other value throws
        // UnknownStateException before the overlay is even checked.
        switch (type) {
            case NETWORK:
                messageRes = R.string.player_error_network;
                break;
            case SOURCE:
                messageRes = R.string.player_error_source;
                break;
            case FORMAT:
                messageRes = R.string.player_error_format;
                break;
            case GENERIC:
                messageRes = R.string.player_error_generic;
                break;
            default:
                throw new UnknownStateException();
        }

        PlayerControls overlay = this.activity.overlay;
        if (overlay == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }

        PlayerActivity prot = this.activity;
        // The title is the same for every error. Only the message depends on the type.
        String title = prot.getString(R.string.player_error_title);
        String message = prot.getString(messageRes);

        String exceptionName;
        // This lookup ignores the ReportType above, so 2001 gets both NETWORK and the name
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED.
        switch (errorCode) {
            case -102:
                exceptionName = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                break;
            case -103:
                exceptionName = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                break;
            case -104:
                exceptionName = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                break;
            case -105:
                exceptionName = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                break;
            case -106:
                exceptionName = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                break;
            case -107:
                exceptionName = "ERROR_CODE_SKIP_LIMIT_REACHED";
                break;
            case -108:
                exceptionName = "ERROR_CODE_SETUP_REQUIRED";
                break;
            case -110:
                exceptionName = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                break;
            case -109:
                exceptionName = "ERROR_CODE_END_OF_PLAYLIST";
                break;
            case -100:
                exceptionName = "ERROR_CODE_DISCONNECTED";
                break;
            case -6:
                exceptionName = "ERROR_CODE_NOT_SUPPORTED";
                break;
            case -4:
                exceptionName = "ERROR_CODE_PERMISSION_DENIED";
                break;
            case -3:
                exceptionName = "ERROR_CODE_BAD_VALUE";
                break;
            case -2:
                exceptionName = "ERROR_CODE_INVALID_STATE";
                break;
            case 7000:
                exceptionName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case 7001:
                exceptionName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            case 1000:
                exceptionName = "ERROR_CODE_UNSPECIFIED";
                break;
            case 1001:
                exceptionName = "ERROR_CODE_REMOTE_ERROR";
                break;
            case 1002:
                exceptionName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                break;
            case 1003:
                exceptionName = "ERROR_CODE_TIMEOUT";
                break;
            case 1004:
                exceptionName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                break;
            case 2000:
                exceptionName = "ERROR_CODE_IO_UNSPECIFIED";
                break;
            case 2001:
                exceptionName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                break;
            case 2002:
                exceptionName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                break;
            case 2003:
                exceptionName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                break;
            case 2004:
                exceptionName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                break;
            case 2005:
                exceptionName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                break;
            case 2006:
                exceptionName = "ERROR_CODE_IO_NO_PERMISSION";
                break;
            case 2007:
                exceptionName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                break;
            case 2008:
                exceptionName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                break;
            case 3001:
                exceptionName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                break;
            case 3002:
                exceptionName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                break;
            case 3003:
                exceptionName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                break;
            case 3004:
                exceptionName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                break;
            case 4001:
                exceptionName = "ERROR_CODE_DECODER_INIT_FAILED";
                break;
            case 4002:
                exceptionName = "ERROR_CODE_DECODER_QUERY_FAILED";
                break;
            case 4003:
                exceptionName = "ERROR_CODE_DECODING_FAILED";
                break;
            case 4004:
                exceptionName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                break;
            case 4005:
                exceptionName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                break;
            case 4006:
                exceptionName = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                break;
            case 5001:
                exceptionName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                break;
            case 5002:
                exceptionName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                break;
            case 5003:
                exceptionName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                break;
            case 5004:
                exceptionName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                break;
            case 6000:
                exceptionName = "ERROR_CODE_DRM_UNSPECIFIED";
                break;
            case 6001:
                exceptionName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                break;
            case 6002:
                exceptionName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                break;
            case 6003:
                exceptionName = "ERROR_CODE_DRM_CONTENT_ERROR";
                break;
            case 6004:
                exceptionName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                break;
            case 6005:
                exceptionName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                break;
            case 6006:
                exceptionName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                break;
            case 6007:
                exceptionName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                break;
            case 6008:
                exceptionName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                break;
            default:
                // Unlisted codes of 1000000 or more are labelled custom. Any other unlisted code,
                // such as 9999 or -1, is labelled invalid.
                if (error.errorCode >= 1000000) {
                    exceptionName = "custom error code";
                }
                else {
                    exceptionName = "invalid error code";
                }
                break;
        }

        // Title, type-based message and code name are shown together in one call.
        overlay.showError(title, message, exceptionName, true);
    }


    /**
     * When active is false, progress is saved with the flag set to false, and the controls
     * reappear unless the error panel is up. The icon refresh and the hide scheduling run in both
     * cases.
     */
    @Override public final void onOverlayChanged(int overlayState, boolean active) {
        PlayerActivity a;

        a = this.activity;
        if (!active) {
            a.saveProgress(this.item, false);
        }

        a.updatePlayPauseIcon();

        if (!active) {
            PlayerControls overlay = a.overlay;
            if (overlay == null) {
                Checks.throwUninitialized("overlay");
                throw null;
            }

            // Keeps an error on screen instead of replacing it with the controls.
            if (!overlay.isErrorVisible()) {
                overlay = a.overlay;
                if (overlay == null) {
                    Checks.throwUninitialized("overlay");
                    throw null;
                }

                overlay.showControls(null);
            }
        }

        // Called unconditionally, so every overlay change reschedules a hide.
        a.scheduleHideOverlay();
    }
}
