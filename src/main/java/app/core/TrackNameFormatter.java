/*
 * Serves two separate roles. As a loader factory, mode decides whether the ResourceDataSource
 * wraps a Uri-to-AssetFileDescriptor or a Uri-to-InputStream loader built from the given
 * ModelLoaderRegistry. As a label builder, it turns a TrackFormat format into readable text from
 * string resources. buildTrackLabel settles a kind code and then joins role, resolution or channel,
 * bitrate and language pieces through joinNonEmpty. It falls back to the unknown-track strings
 * when every piece is empty.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import java.io.InputStream;
import java.util.Locale;

import tss.t.tslauncher.tv.R;

public final class TrackNameFormatter implements DataSourceFactory, DataLoader {
    /**
     * Only createLoader reads this field. The single-argument constructor fixes it at 0.
     */
    public final int mode;
    public final Resources resources;

    public TrackNameFormatter(Resources resources, int i) {
        this.mode = i;
        this.resources = resources;
    }

    @Override
    public DataSource createLoader(ModelLoaderRegistry factory) {
        // Mode 1 builds the AssetFileDescriptor variant, and every other value builds the
        // InputStream variant.
        switch (this.mode) {
            case 1:
                return new ResourceDataSource(this.resources, factory.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new ResourceDataSource(this.resources, factory.build(Uri.class, InputStream.class));
        }
    }

    public TrackNameFormatter(Resources resources2) {
        this.mode = 0;
        // getClass() throws NullPointerException at once on null resources instead of later, when
        // a label is built.
        resources2.getClass();
        this.resources = resources2;
    }

    public String buildRoleLabel(TrackFormat format) {
        // Role bits: 2 adds alternate, 4 supplementary and 8 commentary, and either bit within
        // 1088 (64 or 1024) adds closed captions. Example: 6 gives alternate and supplementary
        // joined by exo_item_list.
        int i = format.roleFlags;
        Resources resources = this.resources;
        String str = "";
        if ((i & 2) != 0) {
            str = "" + resources.getString(R.string.exo_track_role_alternate);
        }
        if ((i & 4) != 0) {
            str = joinNonEmpty(str, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((i & 8) != 0) {
            str = joinNonEmpty(str, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((i & 1088) != 0) {
            return joinNonEmpty(str, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return str;
    }

    public String buildTrackLabel(TrackFormat format) {
        String str;
        int i;
        int i2 = format.bitrate;
        int i3 = format.channelCount;
        int i4 = format.height;
        int i5 = format.width;
        String str2 = format.codecs;
        String str3 = format.sampleMimeType;
        // When the sample MIME type gives no track type, the kind is inferred in order: a video
        // codec gives 2, an audio codec gives 1, known dimensions give 2, a known channel count or
        // sample rate gives 1, and otherwise -1.
        int o = MimeTypes.getTrackType(str3);
        if (o == -1) {
            if (MimeTypes.getVideoMediaMimeType(str2) != null) {
                i = 2;
            } else if (MimeTypes.getAudioMediaMimeType(str2) != null) {
                i = 1;
            } else {
                if (i5 != -1 || i4 != -1) {
                    i = 2;
                } else if (i3 != -1 || format.sampleRate != -1) {
                    i = 1;
                } else {
                    i = -1;
                }
            }
            o = i;
        }
        Resources resources = this.resources;
        if (o == 2) {
            // Resolution text needs both dimensions. Bitrate is shown in millions, so 2500000 is
            // passed as 2.5.
            str = joinNonEmpty(buildRoleLabel(format), (i5 == -1 || i4 == -1) ? "" : resources.getString(R.string.exo_track_resolution, Integer.valueOf(i5), Integer.valueOf(i4)), i2 == -1 ? "" : resources.getString(R.string.exo_track_bitrate, Float.valueOf(((float) i2) / 1000000.0f)));
        } else if (o == 1) {
            // Channel counts below 1 add nothing. 1 is mono, 2 stereo, 6 or 7 is 5.1, and 8 is
            // 7.1. Other counts such as 3 to 5 use the generic surround string.
            str = joinNonEmpty(buildLanguageLabel(format), (i3 == -1 || i3 < 1) ? "" : i3 != 1 ? i3 != 2 ? (i3 == 6 || i3 == 7) ? resources.getString(R.string.exo_track_surround_5_point_1) : i3 != 8 ? resources.getString(R.string.exo_track_surround) : resources.getString(R.string.exo_track_surround_7_point_1) : resources.getString(R.string.exo_track_stereo) : resources.getString(R.string.exo_track_mono), i2 == -1 ? "" : resources.getString(R.string.exo_track_bitrate, Float.valueOf(((float) i2) / 1000000.0f)));
        } else {
            str = buildLanguageLabel(format);
        }
        // When nothing was built, lI is named in the unknown-name string if it has non-blank text.
        // Otherwise the plain unknown string is used.
        if (str.length() != 0) {
            return str;
        }
        String language = format.language;
        if (language != null && !language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language);
        }
        return resources.getString(R.string.exo_track_unknown);
    }

    public String buildLanguageLabel(TrackFormat format) {
        String str;
        String str2 = format.language;
        String str3 = format.label;
        // An empty tag or "und" contributes no language part.
        if (TextUtils.isEmpty(str2) || "und".equals(str2)) {
            str = "";
        } else {
            Locale forLanguageTag = Locale.forLanguageTag(str2);
            // From SDK 24, the display-category default locale is used for both the
            // name and the capitalisation.
            Locale locale = Util.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            str = forLanguageTag.getDisplayName(locale);
            if (!TextUtils.isEmpty(str)) {
                try {
                    // Uppercases the first code point rather than the first char, so a surrogate
                    // pair is not split. On IndexOutOfBoundsException the name is kept as it was.
                    int offsetByCodePoints = str.offsetByCodePoints(0, 1);
                    str = str.substring(0, offsetByCodePoints).toUpperCase(locale) + str.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException unused) {
                }
            }
        }
        String joinNonEmpty = joinNonEmpty(str, buildRoleLabel(format));
        if (TextUtils.isEmpty(joinNonEmpty)) {
            return TextUtils.isEmpty(str3) ? "" : str3;
        }
        return joinNonEmpty;
    }

    public String joinNonEmpty(String... strArr) {
        String str = "";
        for (String str2 : strArr) {
            // Empty parts are skipped, and a null part throws NullPointerException. Example: ("",
            // "English", "Stereo") gives English and then exo_item_list(English, Stereo).
            if (str2.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = str2;
                } else {
                    str = this.resources.getString(R.string.exo_item_list, str, str2);
                }
            }
        }
        return str;
    }
}
