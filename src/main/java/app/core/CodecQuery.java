/*
 * The device's media codecs, read by index: how many there are and the info of one.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecQuery {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);
}
