/*
 * Asks the font provider of each request for its fonts. The provider is looked up by its
 * authority and must belong to the request's package, else NameNotFoundException; its package
 * must be signed by one of the request's certificate sets, else the result is status 1 (wrong
 * certificates) with no fonts. Otherwise the provider is queried with the request's query and
 * every row becomes a FontInfo (a file uri when the row names a file, the font uri otherwise);
 * the result is status 0 with one array of fonts per request.
 */
package app.core;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Matches each font request to an installed content provider, checks the provider's signing
 * certificates and reads its font rows. query walks the requests in order and calls signedByOneOf
 * and then queryFonts for each one. The results list grows one array per request, so index i of
 * the results belongs to request i. A lookup failure throws and ends the whole query. A
 * certificate mismatch returns at once, so fonts already found for earlier requests are not
 * returned.
 */
public final class FontProvider {
    public static final int STATUS_OK = 0;
    public static final int STATUS_WRONG_CERTIFICATES = 1;

    private FontProvider() {
    }

    public static FontFetchResult query(Context context, List<FontRequest> requests) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<FontInfo[]> results = new ArrayList<>(requests.size());
        for (FontRequest request : requests) {
            ProviderInfo provider = packageManager.resolveContentProvider(request.providerAuthority, 0);
            if (provider == null) {
                throw new PackageManager.NameNotFoundException("No package found for authority: " + request.providerAuthority);
            }
            if (!provider.packageName.equals(request.providerPackage)) {
                throw new PackageManager.NameNotFoundException("Found content provider " + request.providerAuthority + ", but package was not " + request.providerPackage);
            }
            if (!signedByOneOf(packageManager, provider.packageName, request.certificates)) {
                // The results field is null in this case, not an empty list, so callers must check
                // statusCode before reading it.
                return new FontFetchResult(STATUS_WRONG_CERTIFICATES, null);
            }
            results.add(queryFonts(context, request, provider.authority));
        }
        return new FontFetchResult(STATUS_OK, results);
    }

    /**
     * A package with no signatures yields an empty list, which only an empty certificate set can
     * match. A set matches only if its size equals the signature count and each of its entries
     * appears among the signatures, in any order. For example, with signatures {A} and sets [[A,
     * B], [A]], the first set is skipped on size and the second matches.
     */
    private static boolean signedByOneOf(PackageManager packageManager, String packageName, List<List<byte[]>> certificates) throws PackageManager.NameNotFoundException {
        PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        ArrayList<byte[]> signatures = new ArrayList<>();
        if (info.signatures != null) {
            for (Signature signature : info.signatures) {
                signatures.add(signature.toByteArray());
            }
        }
        for (List<byte[]> set : certificates) {
            if (set.size() == signatures.size() && sameBytes(set, signatures)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares byte content with Arrays.equals, because byte arrays do not compare equal by
     * reference.
     */
    private static boolean sameBytes(List<byte[]> expected, List<byte[]> actual) {
        for (byte[] wanted : expected) {
            boolean found = false;
            for (byte[] have : actual) {
                if (Arrays.equals(wanted, have)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cursor is closed by try-with-resources. A null cursor gives an empty array.
     */
    private static FontInfo[] queryFonts(Context context, FontRequest request, String authority) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBase = new Uri.Builder().scheme("content").authority(authority).appendPath("file").build();
        String[] columns = {"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic", "result_code"};
        ArrayList<FontInfo> fonts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, columns, "query = ?", new String[]{request.query}, null)) {
            if (cursor != null) {
                int resultColumn = cursor.getColumnIndex("result_code");
                int idColumn = cursor.getColumnIndex("_id");
                int fileColumn = cursor.getColumnIndex("file_id");
                int ttcColumn = cursor.getColumnIndex("font_ttc_index");
                int weightColumn = cursor.getColumnIndex("font_weight");
                int italicColumn = cursor.getColumnIndex("font_italic");
                while (cursor.moveToNext()) {
                    // Missing columns fall back to defaults: result code 0, collection index 0,
                    // weight 400 and not italic.
                    int resultCode = resultColumn != -1 ? cursor.getInt(resultColumn) : 0;
                    int ttcIndex = ttcColumn != -1 ? cursor.getInt(ttcColumn) : 0;
                    // Without a file_id column the row's _id is appended to the provider uri.
                    // Otherwise file_id is appended under the file path, so file_id 7 becomes the
                    // file path followed by 7.
                    Uri fontUri = fileColumn == -1
                            ? ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                            : ContentUris.withAppendedId(fileBase, cursor.getLong(fileColumn));
                    int weight = weightColumn != -1 ? cursor.getInt(weightColumn) : 400;
                    boolean italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1;
                    fonts.add(new FontInfo(fontUri, ttcIndex, weight, italic, resultCode));
                }
            }
        }
        return fonts.toArray(new FontInfo[0]);
    }
}
