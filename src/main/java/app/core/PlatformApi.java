/*
 * Static wrappers for newer Android framework calls: the signing-certificate check, the job's
 * foreground importance and network requirement, the display cutout mode, and the PrecomputedText
 * parameter builder.
 */
package app.core;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class PlatformApi {

    /**
     * Because CERT_INPUT_SHA256 is passed, certificateDer is compared as the SHA-256 digest of the
     * certificate, so callers must pass the hash, not the raw certificate.
     */
    public static boolean hasSigningCertificate(
            PackageManager pm, String packageName, byte[] certificateDer) {
        return pm.hasSigningCertificate(
                packageName, certificateDer, PackageManager.CERT_INPUT_SHA256);
    }

    public static void setImportantForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void allowCutoutInDisplay(WindowManager.LayoutParams params) {
        // SHORT_EDGES lets the window extend into the display cutout along the screen's short
        // edges.
        params.layoutInDisplayCutoutMode
                = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static PrecomputedText.Params.Builder newTextParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is discarded; only the build call itself runs.
        builder.build();
    }

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
