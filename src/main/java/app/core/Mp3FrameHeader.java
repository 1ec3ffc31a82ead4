/*
 * Decodes a 32-bit MPEG audio frame header into public fields for version, MIME type, sample rate,
 * bitrate, samples per frame, frame size and channel mode. parseHeader checks each bit field in
 * order and returns false at the first reserved or invalid value. It writes fields only once every
 * check has passed, so a false return leaves earlier values in place.
 */
package app.core;

import java.io.Serializable;

/**
 * MP3 frame header (layer+sample rate+bit rate etc.).
 */
public final class Mp3FrameHeader {
    public int frameSize;
    public int samplesPerFrame;
    public int bitrate;
    public int version;
    public Serializable mimeType;
    public int channels;
    public int sampleRate;

    /**
     * Parses the header from supplied raw bytes
     * @param headerData Raw 4 bytes, big-endian
     * @return True if a valid MPEG audio frame header was found, false otherwise
     */
    public boolean parseHeader(int headerData) {
        // the top 11 bits must be the frame sync pattern
        if ((headerData & ~0x1fffff) == -2097152) {
            // Version id: 3 is MPEG-1, 2 is MPEG-2 and 0 is MPEG-2.5; 1 is reserved.
            int versionBits = headerData >>> 19 & 3;
            if (versionBits != 1) {
                // Layer: 3 is Layer I, 2 is Layer II and 1 is Layer III; 0 is reserved.
                int layerBits = headerData >>> 17 & 3;
                if (layerBits != 0) {
                    int bitrateIndex = headerData >>> 12 & 0xf;
                    // Rejecting 0 and 15 keeps every bitrateIndex - 1 lookup below within
                    // positions 0 to 13.
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int sampleRateIndex = headerData >>> 10 & 3;
                        if (sampleRateIndex != 3) {
                            this.version = versionBits;
                            this.mimeType = MpegAudioTables.MIME_TYPE_BY_LAYER[3 - layerBits];
                            int baseSampleRate = MpegAudioTables.SAMPLING_RATE_V1[sampleRateIndex];
                            this.sampleRate = baseSampleRate;
                            int channelCount = 2;
                            // The table holds MPEG-1 rates; a base of 44100 becomes 22050 for
                            // MPEG-2 and 11025 for MPEG-2.5.
                            if (versionBits == 2) {
                                this.sampleRate = baseSampleRate / 2;
                            } else if (versionBits == 0) {
                                this.sampleRate = baseSampleRate / 4;
                            }
                            int padding = headerData >>> 9 & 1;
                            int samples = 1152;
                            if (layerBits != 1) {
                                if (layerBits != 2) {
                                    if (layerBits != 3) {
                                        throw new IllegalArgumentException();
                                    }
                                    samples = 384;
                                }
                            } else if (versionBits != 3) {
                                samples = 576;
                            }
                            this.samplesPerFrame = samples;
                            if (layerBits == 3) {
                                int layer1Bitrate;
                                if (versionBits == 3) {
                                    layer1Bitrate = MpegAudioTables.BITRATE_V1_L1[bitrateIndex - 1];
                                } else {
                                    layer1Bitrate = MpegAudioTables.BITRATE_V2_L1[bitrateIndex - 1];
                                }
                                this.bitrate = layer1Bitrate;
                                this.frameSize = (layer1Bitrate * 12 / this.sampleRate + padding) * 4;
                            } else {
                                int coefficient = 144;
                                if (versionBits == 3) {
                                    int v1Bitrate;
                                    if (layerBits == 2) {
                                        v1Bitrate = MpegAudioTables.BITRATE_V1_L2[bitrateIndex - 1];
                                    } else {
                                        v1Bitrate = MpegAudioTables.BITRATE_V1_L3[bitrateIndex - 1];
                                    }
                                    this.bitrate = v1Bitrate;
                                    // For example, a table entry of 128000 at 44100 Hz gives
                                    // 128000*144/44100 = 417 by integer division, or 418 with
                                    // padding.
                                    this.frameSize = v1Bitrate * 144 / this.sampleRate + padding;
                                } else {
                                    // MPEG-2 and 2.5 share BITRATE_V2 for Layers II and III, using
                                    // 72 for Layer III because its frames hold half as many
                                    // samples; bitrate is assigned inside the expression.
                                    this.frameSize = (layerBits == 1 ? 72 : coefficient)
                                            * (this.bitrate = MpegAudioTables.BITRATE_V2[bitrateIndex - 1])
                                            / this.sampleRate + padding;
                                }
                            }
                            // channel mode 3 is single channel
                            this.channels = (headerData >> 6 & 3) == 3 ? 1 : channelCount;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
