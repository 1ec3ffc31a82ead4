/*
 * Computes HMAC and plain digests, and builds identifiers from the running app's signing
 * certificate. The byte HMAC does the work, and its String overload wraps it. The signature
 * helpers ask PackageManager for the signers, choosing the API by SDK level. They hash the first
 * certificate with MessageDigest and return a hex or Base64 string, or an IntArray. The object
 * keeps no mutable state, so calls may come in any order, and the HMAC and signature helpers
 * return null on failure instead of throwing.
 */
package tss.t.tssecure

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import androidx.annotation.Keep
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

@Keep
object HashUtils {

    private const val HMAC_SHA256_ALGORITHM = "HmacSHA256"

    @JvmStatic
    fun computeHmacSha256(message: ByteArray, key: ByteArray?): ByteArray? {
        var messageAuthenticationCode: ByteArray? = null
        try {
            val supportedKeyData = SecretKeySpec(key, HMAC_SHA256_ALGORITHM)
            val mac = Mac.getInstance(HMAC_SHA256_ALGORITHM)
            mac.init(supportedKeyData)
            messageAuthenticationCode = mac.doFinal(message)
        } catch (exception: NoSuchAlgorithmException) {
            exception.printStackTrace()
        } catch (exception: InvalidKeyException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return messageAuthenticationCode
    }

    @JvmStatic
    fun computeHmacSha256(message: String, key: String): String? {
        return computeHmacSha256(message.toByteArray(), key.toByteArray())?.let { hmac ->
            toHexString(hmac)
        }
    }
    /**
     * 获取当前应用的签名哈希
     * @param context 上下文
     * @param algorithm 哈希算法,默认 SHA-256
     * @param useBase64 是否使用Base64编码,默认false(使用十六进制)
     * @return 签名哈希字符串,失败返回null
     */
    fun getAppSignatureHash(context: Context,algorithm: String = "SHA-256",useBase64: Boolean = false ): String? {
        // Any exception becomes null, including NameNotFoundException and NoSuchAlgorithmException
        // for an algorithm name MessageDigest does not know.
        return try {
            val packageName = context.packageName
            val packageManager = context.packageManager

            val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android 9 (API 28) 及以上
                val packageInfo: PackageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signingInfo = packageInfo.signingInfo
                // With several signers the current APK signers are hashed. With one signer the
                // certificate history is used, and signatures[0] takes its first entry.
                if (signingInfo != null && signingInfo.hasMultipleSigners()) {
                    signingInfo.getApkContentsSigners()
                } else {
                    signingInfo?.getSigningCertificateHistory()
                }
            } else {
                // 低版本使用弃用的API
                @Suppress("DEPRECATION")
                val packageInfo: PackageInfo? =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                packageInfo?.signatures
            }

            // Returning early here keeps signatures[0] from indexing an empty array.
            if (signatures.isNullOrEmpty()) {
                return null
            }

            // 通常取第一个签名
            val signature = signatures[0]
            val signatureBytes = signature.toByteArray()

            // 计算哈希
            val digest = MessageDigest.getInstance(algorithm)
            digest.update(signatureBytes)
            val hashBytes = digest.digest()

            // 转换为字符串
            if (useBase64) {
                // NO_WRAP keeps the output on one line, for example 44 characters for a 32-byte
                // SHA-256 digest.
                Base64.encodeToString(hashBytes, Base64.NO_WRAP)
            } else {
                // This hex is uppercase, while toHexString and sha256 produce lowercase.
                bytesToHexString(hashBytes)
            }

        } catch (e: Exception) {
            null
        }
    }

    private fun toHexString(bytes: ByteArray): String {
        // For a Byte, %02x prints its 8-bit two's-complement pattern, so -1 gives "ff" and 10
        // gives "0a".
        return bytes.joinToString("") { byte ->
            "%02x".format(byte)
        }
    }

    @JvmStatic
    fun sha256(input: String): String {
        val bytes = MessageDigest
            .getInstance("SHA-256")
            .digest(input.toByteArray())
        return bytes.fold("") { str, it -> str + "%02x".format(it) }
    }

    const val HASH_TYPE_SHA1 = "SHA-1"
    const val HASH_TYPE_SHA256 = "SHA-256"

    @SuppressLint("PackageManagerGetSignatures")
    fun getHash(context: Context): IntArray? {
        val manager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        var key: IntArray? = null

        try {
            // API 33 and above use the PackageInfoFlags overload, and below API 28 the deprecated
            // GET_SIGNATURES path applies.
            val signatures: Array<Signature> = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // Android 9 (API 28) 及以上
                val packageInfo = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    // Android 13+ 使用新标志
                    manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(
                        PackageManager.GET_SIGNING_CERTIFICATES.toLong()
                    ))
                } else {
                    manager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                }

                val signingInfo = packageInfo.signingInfo

                // Unlike getAppSignatureHash, this always reads apkContentsSigners. A missing
                // signingInfo yields an empty array, so the method returns null.
                signingInfo?.apkContentsSigners ?: arrayOf()
            } else {
                // 低版本使用弃用的API
                @Suppress("DEPRECATION")
                val packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                packageInfo?.signatures ?: arrayOf()
            }

            if (signatures.isNotEmpty()) {
                signatures[0]?.let { sig ->
                    val instance = MessageDigest.getInstance("SHA-256")
                    instance.update(sig.toByteArray())

                    val digest: ByteArray = instance.digest()
                    key = IntArray(digest.size)

                    for (j in digest.indices) {
                        // Widening keeps the sign, so the 32 entries lie in -128..127; for example
                        // 0xF0 becomes -16, not 240.
                        key!![j] = digest[j].toInt()
                    }
                }
            }

        } catch (e: Exception) {
            // 静默处理异常
            key = null
        }

        return key
    }

    fun  bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF maps -16 to 240, which prints as "f0". A single digit such as "5"
            // gets a leading 0, and the final uppercase turns these into "F0" and "05".
            var s = Integer.toHexString(0xFF and b.toInt())
            if (s.length == 1) {
                sb.append(0)
            }
            sb.append(s)
        }
        return sb.toString().uppercase()
    }






    fun generateSecretKey(appHash: String): SecretKey {
        // The key is the UTF-8 bytes of appHash, so its length follows the string: a 64-character
        // hex hash gives 64 bytes.
        val keyBytes = appHash.toByteArray() // Generate a secret key from the app hash
        val secretKey = SecretKeySpec(keyBytes, "AES")
        return secretKey
    }


}
