/*
 * Opens a URI through the ContentResolver as an AssetFileDescriptor and streams it with a
 * FileInputStream. open positions the stream at the requested offset and works out how many bytes
 * remain, using -1 for unknown. It reports transfer start, and read counts bytesRemaining down to
 * 0. close releases the stream and descriptor in order and reports transfer end only if open
 * succeeded. IO failures surface as DataSourceException with a numeric code.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.util.Util;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Reads data from a URI via the ContentResolver, resolving the size and honoring position and
 * length limits.
 */
public final class ContentDataSource extends TransferListenerGroup {
    public final ContentResolver contentResolver;
    public Uri uri;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    /**
     * -1 means the remaining size is unknown, and 0 makes read report end of data.
     */
    public long bytesRemaining;
    /**
     * Set only after open fully succeeds, and it gates the onTransferEnd call in close.
     */
    public boolean opened;

    public ContentDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws DataSourceException {
        try {
            Uri uri = dataSpec.uri;
            long length = dataSpec.length;
            long position = dataSpec.position;
            // normalizeScheme lowercases the scheme, so the "content" comparison below is
            // case-insensitive.
            Uri normalizedUri = uri.normalizeScheme();
            this.uri = normalizedUri;
            touchListeners();
            boolean isContent = "content".equals(normalizedUri.getScheme());
            ContentResolver contentResolver = this.contentResolver;
            if (isContent) {
                Bundle params = new Bundle();
                // For content URIs, asks the provider for any MIME type and sets the extra that
                // requests the original media format.
                params.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                this.assetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(normalizedUri, "*/*", params);
            } else {
                this.assetFileDescriptor = contentResolver.openAssetFileDescriptor(normalizedUri, "r");
            }
            AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
            if (assetFileDescriptor == null) {
                // Thrown as a plain IOException, so the catch below maps it to code 2000.
                throw new IOException("Could not open file descriptor for: ".concat(String.valueOf(normalizedUri)));
            }
            long fileLength = assetFileDescriptor.getLength();
            FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
            FileInputStream fileInputStream = new FileInputStream(fileDescriptor);
            this.fileInputStream = fileInputStream;
            // getLength returns -1 (UNKNOWN_LENGTH) when the descriptor extends to the end of the
            // file. That case skips this bounds check.
            if (fileLength != -1 && position > fileLength) {
                throw new DataSourceException(null, 2008);
            }
            long startOffset = assetFileDescriptor.getStartOffset();
            // The descriptor may start partway into the file, so the skip is startOffset +
            // position and startOffset is subtracted back. Example: startOffset 100, position 50
            // skips 150, giving 50. A short skip of 120 gives 20, which fails the check.
            long skipped = fileInputStream.skip(startOffset + position) - startOffset;
            if (skipped != position) {
                throw new DataSourceException(null, 2008);
            }
            if (fileLength != -1) {
                // Example: fileLength 1000 with position 50 leaves 950 bytes.
                long remaining = fileLength - skipped;
                this.bytesRemaining = remaining;
                if (remaining < 0) {
                    throw new DataSourceException(null, 2008);
                }
            } else {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // A channel size of 0 is treated as unknown rather than empty, so reads continue
                // until the stream ends.
                if (size != 0) {
                    long remaining = size - channel.position();
                    this.bytesRemaining = remaining;
                    if (remaining < 0) {
                        throw new DataSourceException(null, 2008);
                    }
                } else {
                    this.bytesRemaining = -1L;
                }
            }
            // A requested length caps what is left. Remaining 950 with length 200 gives 200;
            // unknown remaining takes the length as is.
            if (length != -1) {
                long remaining = this.bytesRemaining;
                if (remaining == -1) {
                    this.bytesRemaining = length;
                } else {
                    this.bytesRemaining = Math.min(remaining, length);
                }
            }
            this.opened = true;
            onTransferStart(dataSpec);
            // Returns the caller's length when given, otherwise the computed remainder, which may
            // be -1.
            long result = dataSpec.length;
            if (result == -1) {
                result = this.bytesRemaining;
            }
            return result;
        } catch (DataSourceException e) {
            // Rethrown unchanged so its code (2008 for out-of-range positions) is not rewrapped
            // below.
            throw e;
        } catch (IOException e) {
            // FileNotFoundException maps to 2005; every other IOException maps to 2000.
            int errorCode = e instanceof FileNotFoundException ? 2005 : 2000;
            throw new DataSourceException(e, errorCode);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws DataSourceException {
        // A zero-length read returns 0 even at end of data, before bytesRemaining is checked.
        if (length == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        try {
            if (remaining != -1) {
                // Clamps the read to what is left: with 10 bytes remaining, a 4096-byte request
                // reads at most 10.
                length = (int) Math.min(remaining, length);
            }
            FileInputStream fileInputStream = this.fileInputStream;
            int apiLevel = Util.SDK_INT;
            int bytesRead = fileInputStream.read(buffer, offset, length);
            // End of stream is passed through as -1 without changing the counter or notifying
            // listeners.
            if (bytesRead != -1) {
                long bytesLeft = this.bytesRemaining;
                if (bytesLeft != -1) {
                    this.bytesRemaining = bytesLeft - bytesRead;
                }
                onBytesTransferred(bytesRead);
                return bytesRead;
            }
            return -1;
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        }
    }

    @Override
    public final void close() throws DataSourceException {
        this.uri = null;
        try {
            // The nested finally blocks ensure the descriptor is closed and both fields are
            // cleared even if closing the stream throws. If both close calls throw, the later
            // exception wins.
            try {
                FileInputStream fileInputStream = this.fileInputStream;
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } finally {
                this.fileInputStream = null;
                try {
                    AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                    if (assetFileDescriptor != null) {
                        assetFileDescriptor.close();
                    }
                } finally {
                    this.assetFileDescriptor = null;
                    if (this.opened) {
                        this.opened = false;
                        onTransferEnd();
                    }
                }
            }
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        }
    }
}
