/*
 * Scores one video format of a track group against the track selection parameters and the
 * renderer's format-support bits. The constructor computes every field once from the item format
 * inherited from SlotBase. compare orders two candidates by feeding those fields to a comparison
 * chain in a fixed priority, and length exposes supportLevel as 0, 1 or 2. conflictsWith checks
 * whether two candidates share a MIME type and decoder flags.
 */
package app.core;

import java.util.Objects;

public final class VideoCandidate extends SlotBase {
    public final TrackSelectionParams parameters;
    public final boolean alwaysMatches;
    public final boolean fitsLimits;
    public final boolean hasValidLimits;
    public final boolean hardwareAccelerated;
    public final boolean isHighFrameRate;
    public final int maxChannels;
    public final int pixelCount;
    public final int mimeRank;
    public final int matchScore;
    public final int bitrateScore;
    public final boolean isPreferred;
    public final int qualityScore;
    public final int languageRank;
    public final boolean isSupportedDecoder;
    public final boolean isSecureDecoder;
    public final int codecRank;
    public final int supportLevel;

    public VideoCandidate(
            int rendererIndex, TrackGroup trackGroup, int trackIndex, TrackSelectionParams parameters, int formatSupport,
            String str, int adaptiveSupport, boolean videoConstraints
    ) {
        super(rendererIndex, trackGroup, trackIndex);
        this.parameters = parameters;
        // 24 when forceLowestBitrate is set, else 16; used only in the final supportLevel test,
        // where formatSupport must share a bit with it.
        int acceptedInputTypes = parameters.forceLowestBitrate ? 24 : 16;
        int noSupport = 0;
        this.alwaysMatches = false;
        boolean isSuitableForResolution;
        // fitsLimits requires width, height, frame rate and bitrate each to be unknown (-1) or
        // within its max. Example: a 1920x1080 format with maxVideoWidth 1280 fails. It is always
        // false when videoConstraints is false.
        if (videoConstraints) {
            int width = this.item.width;
            if (width == -1 || width <= parameters.maxCount) {
                int height = this.item.height;
                if (height == -1 || height <= parameters.minCount) {
                    float frameRate = this.item.frameRate;
                    if (frameRate == -1.0f || frameRate <= parameters.pageSize) {
                        int bitrate = this.item.bitrate;
                        if (bitrate == -1 || bitrate <= parameters.prefetchCount) {
                            isSuitableForResolution = true;
                        } else {
                            isSuitableForResolution = false;
                        }
                    } else {
                        isSuitableForResolution = false;
                    }
                } else {
                    isSuitableForResolution = false;
                }
            } else {
                isSuitableForResolution = false;
            }
        } else {
            isSuitableForResolution = false;
        }
        this.fitsLimits = isSuitableForResolution;
        boolean isSuitableForFrameRate;
        // hasValidLimits runs the same walk against lower bounds of 0, so every known value must
        // be non-negative; it is also false without videoConstraints.
        if (videoConstraints) {
            int width = this.item.width;
            if (width == -1 || width >= 0) {
                int height = this.item.height;
                if (height == -1 || height >= 0) {
                    float frameRate = this.item.frameRate;
                    if (frameRate == -1.0f || frameRate >= 0) {
                        int bitrate = this.item.bitrate;
                        if (bitrate == -1 || bitrate >= 0) {
                            isSuitableForFrameRate = true;
                        } else {
                            isSuitableForFrameRate = false;
                        }
                    } else {
                        isSuitableForFrameRate = false;
                    }
                } else {
                    isSuitableForFrameRate = false;
                }
            } else {
                isSuitableForFrameRate = false;
            }
        } else {
            isSuitableForFrameRate = false;
        }
        this.hasValidLimits = isSuitableForFrameRate;
        this.hardwareAccelerated = BaseRenderer2.supportsFormat(formatSupport, false);
        float frameRate = this.item.frameRate;
        // True only for a known frame rate of at least 10, since -1 means unknown.
        this.isHighFrameRate = frameRate != -1.0f && frameRate >= 10.0f;
        this.maxChannels = this.item.bitrate;
        int width = this.item.width;
        int height;
        int pixels;
        // Width times height when both are known, so 1280x720 gives 921600; otherwise -1.
        if (width != -1 && (height = this.item.height) != -1) {
            pixels = width * height;
        } else {
            pixels = -1;
        }
        this.pixelCount = pixels;

        int bestIndex = Integer.MAX_VALUE;
        int score = 0;
        // Stops at the first preferred language with a positive score. mimeRank keeps that list
        // index and matchScore the score, or MAX_VALUE and 0 when nothing matches.
        for (int i = 0; i < parameters.secondaryTimeout.size(); i++) {
            int candidateScore = FormatScoring.matchScore(this.item, (String) parameters.secondaryTimeout.get(i), false);
            if (candidateScore > 0) {
                bestIndex = i;
                score = candidateScore;
                break;
            }
        }
        this.mimeRank = bestIndex;
        this.matchScore = score;

        int roleFlags = this.item.roleFlags;
        ReversibleComparator formatOrdering = FormatScoring.FORMAT_ORDERING;
        this.bitrateScore = roleFlags != 0 && roleFlags == 0 ? Integer.MAX_VALUE : Integer.bitCount(0);
        roleFlags = this.item.roleFlags;
        // True when the format has no role flags or has bit 1 set.
        this.isPreferred = roleFlags == 0 || (roleFlags & 1) != 0;
        // matchScore is told whether str normalizes to null.
        boolean z = FormatScoring.normalize(str) == null;
        this.qualityScore = FormatScoring.matchScore(this.item, str, z);

        int mimeIndex = Integer.MAX_VALUE;
        // languageRank is the position of the format's MIME type in preferredMimeTypes, or
        // MAX_VALUE when it is absent or null.
        for (int i = 0; i < parameters.primaryTimeout.size(); i++) {
            String sampleMimeType = this.item.sampleMimeType;
            if (sampleMimeType != null && sampleMimeType.equals(parameters.primaryTimeout.get(i))) {
                mimeIndex = i;
                break;
            }
        }
        this.languageRank = mimeIndex;
        // Both flags come from formatSupport: the bits under 384 must equal exactly 128, and bit
        // 64 must be set.
        this.isSupportedDecoder = (formatSupport & 384) == 128;
        this.isSecureDecoder = (formatSupport & 64) == 64;

        String e = this.item.sampleMimeType;
        int codec;
        if (e != null) {
            // Among known codecs, dolby-vision ranks 5, av01 4, hevc 3, vp9 2 and avc 1; any other
            // or null MIME type ranks 0.
            switch (e) {
                case "video/dolby-vision":
                    codec = 5;
                    break;
                case "video/av01":
                    codec = 4;
                    break;
                case "video/hevc":
                    codec = 3;
                    break;
                case "video/avc":
                    codec = 1;
                    break;
                case "video/x-vnd.on2.vp9":
                    codec = 2;
                    break;
                default:
                    codec = 0;
                    break;
            }
        } else {
            codec = 0;
        }
        this.codecRank = codec;

        boolean withinLimits = this.fitsLimits;
        TrackSelectionParams trackSelectionParams = this.parameters;
        // 0 in three cases: role flag 16384 is set, the format is unsupported under
        // allowMultipleAdaptiveSelection, or it neither fits the limits nor is forced by
        // forceHighestSupportedBitrate. Otherwise 2 when it is supported without that allowance,
        // has valid and fitting limits, a known bitrate and a bit shared with acceptedInputTypes;
        // else 1.
        this.supportLevel = (16384 & this.item.roleFlags) == 0
                && BaseRenderer2.supportsFormat(formatSupport, trackSelectionParams.allowMultipleAdaptiveSelection)
                && (withinLimits || trackSelectionParams.forceHighestSupportedBitrate)
                ? BaseRenderer2.supportsFormat(formatSupport, false) && this.hasValidLimits && withinLimits
                        && this.item.bitrate != -1 && (acceptedInputTypes & formatSupport) != 0 ? 2 : 1
                : noSupport;
    }

    public static int compare(VideoCandidate videoCandidate, VideoCandidate videoCandidate2) {
        Integer firstMimeRank = videoCandidate.mimeRank;
        Integer secondMimeRank = videoCandidate2.mimeRank;
        ReversibleComparator descending = Orderings.DESCENDING;
        // Fields go in priority order; mimeRank and languageRank pass through Orderings.DESCENDING,
        // unlike the other integers.
        ComparisonChain chain = ComparisonChain.l.ll(videoCandidate.hardwareAccelerated, videoCandidate2.hardwareAccelerated)
                .compare(firstMimeRank, secondMimeRank, descending)
                .compare(videoCandidate.matchScore, videoCandidate2.matchScore)
                .compare(videoCandidate.bitrateScore, videoCandidate2.bitrateScore)
                .ll(videoCandidate.isPreferred, videoCandidate2.isPreferred)
                .compare(videoCandidate.qualityScore, videoCandidate2.qualityScore)
                .ll(videoCandidate.isHighFrameRate, videoCandidate2.isHighFrameRate)
                .ll(videoCandidate.fitsLimits, videoCandidate2.fitsLimits)
                .ll(videoCandidate.hasValidLimits, videoCandidate2.hasValidLimits)
                .compare(videoCandidate.languageRank, videoCandidate2.languageRank, descending)
                .ll(videoCandidate.isSupportedDecoder, videoCandidate2.isSupportedDecoder)
                .ll(videoCandidate.isSecureDecoder, videoCandidate2.isSecureDecoder);
        // The codec rank only counts when the first candidate has both decoder flags.
        boolean compareCodec = videoCandidate.isSupportedDecoder && videoCandidate.isSecureDecoder;
        return (compareCodec ? chain.compare(videoCandidate.codecRank, videoCandidate2.codecRank) : chain).result();
    }

    @Override
    public final boolean conflictsWith(SlotBase o) {
        VideoCandidate other = (VideoCandidate) o;
        // alwaysMatches is false for every instance built here, so this reduces to MIME type
        // equality followed by equal decoder flags.
        boolean conflict = this.alwaysMatches || Objects.equals(this.item.sampleMimeType, other.item.sampleMimeType);
        if (conflict && this.isSupportedDecoder == other.isSupportedDecoder && this.isSecureDecoder == other.isSecureDecoder) {
            return true;
        }
        return false;
    }

    @Override
    public final int length() {
        return this.supportLevel;
    }
}
