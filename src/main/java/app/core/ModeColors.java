/*
 * Four colours for each assistant voice state: three accents for the orb and wave, and, at index
 * 3, the colour that marks the state in the status pill.
 */
package app.core;

public final class ModeColors {
    private static final int[] IDLE = {0xFF8AB4F8, 0xFF9AA0A6, 0xFFBDC1C6, 0xFF9AA0A6};
    private static final int[] ERROR = {0xFFF28B82, 0xFFEA4335, 0xFFF6AEA9, 0xFFEA4335};
    private static final int[] DONE = {0xFF81C995, 0xFF34A853, 0xFFA8DAB5, 0xFF34A853};
    private static final int[] BUSY = {0xFFFDD663, 0xFFFBBC05, 0xFFFEEFC3, 0xFFFBBC05};

    private ModeColors() {
    }

    public static int[] of(VoiceState mode) {
        switch (mode) {
            case IDLE:
                return IDLE;
            case ERROR:
                return ERROR;
            case DONE:
                return DONE;
            case THINKING:
            case PROCESSING:
                return BUSY;
            default:
                return VoiceOrbView.palette;
        }
    }
}
