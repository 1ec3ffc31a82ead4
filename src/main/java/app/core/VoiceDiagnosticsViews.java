/*
 * Holds direct references to every view of the voice diagnostics screen, so code can reach them
 * without repeated lookups. All fields are final and assigned once in the constructor, so the
 * holder stays fixed for its lifetime. The root is passed first and stored as rootLayout.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class VoiceDiagnosticsViews {
    public final ConstraintLayout rootLayout;
    public final DpadRecyclerView sectionList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView themeIcon;
    public final ImageView micIcon;
    public final ImageView statusIcon;
    public final ImageView signalIcon;
    public final ImageView batteryIcon;
    public final ImageView wifiIcon;
    public final FrameLayout previewFrame;
    public final ImageView bannerImage;
    public final FrameLayout contentFrame;
    public final DpadRecyclerView deviceList;
    public final TextView summaryText;
    public final TextView valueText;
    public final TextView footerText;

    /**
     * Arguments are stored in the order given, with no checks. Callers must pass each view in this
     * exact positional order: swapping two of the same type, such as the two DpadRecyclerViews or
     * any of the ImageViews, compiles but binds the wrong view.
     */
    public VoiceDiagnosticsViews(ConstraintLayout root, DpadRecyclerView sectionList, TextView titleText, TextView subtitleText, ImageView themeIcon, ImageView micIcon, ImageView statusIcon, ImageView signalIcon, ImageView batteryIcon, ImageView wifiIcon, FrameLayout previewFrame, ImageView bannerImage, FrameLayout contentFrame, DpadRecyclerView deviceList, TextView summaryText, TextView valueText, TextView footerText) {
        this.rootLayout = root;
        this.sectionList = sectionList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.themeIcon = themeIcon;
        this.micIcon = micIcon;
        this.statusIcon = statusIcon;
        this.signalIcon = signalIcon;
        this.batteryIcon = batteryIcon;
        this.wifiIcon = wifiIcon;
        this.previewFrame = previewFrame;
        this.bannerImage = bannerImage;
        this.contentFrame = contentFrame;
        this.deviceList = deviceList;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
