/*
 * Opens a content URI read-only through the resolver. Kind 0 returns the asset descriptor itself;
 * any other kind returns its underlying parcel descriptor. getDataClass, openFile and
 * closeResource all switch on the same kind, so the declared type, the opened object and the close
 * call always agree.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends ContentFetcher {
		/**
		 * 0 selects AssetFileDescriptor; any other value selects ParcelFileDescriptor.
		 */
		public final int kind;
    /**
     * Constructs a new instance.
     *
     * @param resolver the content resolver to use
     * @param uri the URI providing the content
     */
    public FileDescriptorFetcher(
        ContentResolver resolver, Uri uri, int kind) {
            super( 1, uri, resolver);
            this.kind = kind;
    }

    @Override
    public Class getDataClass() {
    	switch(kind) {
    		default:
        	return ParcelFileDescriptor.class;	
        	
        	case 0:
        	return AssetFileDescriptor.class;
    	}
    	
    }

    @Override
    public Object openFile(Uri uri, ContentResolver resolver) throws FileNotFoundException {
    	switch(this.kind) {
    		case 0: {
    			AssetFileDescriptor assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
    			// A null result from the resolver is turned into FileNotFoundException, so callers
    			// never receive null.
    			if (assetFileDescriptor == null) {
    				throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    			}
    			return assetFileDescriptor;
    		}
    		
    		default: {
    			AssetFileDescriptor assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
    			if (assetFileDescriptor == null) {
    				throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    			}
    			// Only the parcel descriptor is handed out, and closeResource later closes that
    			// same object.
    			return assetFileDescriptor.getParcelFileDescriptor();
    		}
    		
    	}
    }

    @Override
    public void closeResource(Object objFd) throws IOException {
    	switch(this.kind) {
    		case 0:
    		((AssetFileDescriptor) objFd).close();
    		return;
    		
    		default:
    		((ParcelFileDescriptor) objFd).close();
    		return;
    	}
    }
}
