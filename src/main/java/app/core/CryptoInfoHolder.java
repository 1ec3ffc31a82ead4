/*
 * Keeps a sample's encryption fields alongside one reusable framework CryptoInfo. On platforms
 * that support encryption patterns, it also keeps a holder that points at that same CryptoInfo
 * with a zeroed pattern.
 */
package app.core;

import android.media.MediaCodec;
import androidx.media3.common.util.Util;

/** Sample encryption data together with the framework {@link MediaCodec.CryptoInfo}. */
public final class CryptoInfoHolder {

  public byte[] iv;
  public int numSubSamples;
  public int[] numBytesOfClearData;
  public int mode;
  public byte[] key;
  public int blockCount;
  public int[] numBytesOfEncryptedData;
  public int size;
  /**
   * Created once per holder and meant to be refilled in place, not replaced.
   */
  public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
  public final PatternHolder patternInfo;

  public CryptoInfoHolder() {
    PatternHolder holder;
    // Encryption patterns exist from API 24 on.
    if (Util.SDK_INT >= 24) {
      holder = new PatternHolder();
      holder.cryptoInfo = cryptoInfo;
      // Starts as a (0, 0) pattern.
      holder.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    } else {
      holder = null;
    }
    // Null below API 24, so callers must check patternInfo before using it.
    patternInfo = holder;
  }
}
