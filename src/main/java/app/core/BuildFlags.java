package app.core;

import android.os.Build;

public abstract class BuildFlags {
    // PendingIntent.FLAG_MUTABLE, only on API 31+
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 0x2000000 : 0;
}
