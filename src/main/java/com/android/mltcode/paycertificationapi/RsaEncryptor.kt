/*
 * Encrypts a string with RSA using PKCS#1 v1.5 padding and returns Base64 text, using either a
 * built-in Base64 public key or a caller-supplied one in the same encoding.
 */
package com.android.mltcode.paycertificationapi

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaEncryptor {

    /**
     * Default key for encryptRsa, expected as Base64 of an X.509 encoded public key.
     */
    const val PUBLIC_KEY_BASE64 =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzNOMKLHplBaOnfxxbFug5ewYoeh1WFjeqbOPIioNPOZiXDkKHgVB0XYAJ4eeLBx/hkwSrSVd7CFHAtBouHwYywCkjUrUcwFwb4ohed5Z3fRxM8n55h4+kVzkm6NQx3paJydItf7loAejrrtkDIuIvVPZ4icwKAB0UnB79fs01dWXiAQiOV4Righeks/y036HpeU7rRtOyx251Dmrtn7WxwAOwtVcgDxnJxKkJG2OI7PSLb6JNmEgam/emU/yTxdohO3WpEClRHliLKPwY0T0EMPg3kA5IxoVOinn8vmcuabP6+PkJ6dRCxaAughRhLHtG7is1PKE/55yKZhzWgGifwIDAQAB"

    const val ALGORITHM = "RSA"

    const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * 使用默认公钥加密字符串
     * @param data 待加密的字符串
     * @param publicKey 公钥（默认使用内置公钥）
     * @return Base64 编码的加密字符串
     */
    fun encryptRsa(data: String, publicKey: String = PUBLIC_KEY_BASE64): String {
        // Whitespace is stripped from the key before decoding, so keys with line breaks are
        // accepted. The data is encrypted as UTF-8 bytes.
        return try {
            // 将公钥清洗处理后转为字节数组
            val keyBytes = Base64.decode(publicKey.replace("\\s+".toRegex(), ""), Base64.DEFAULT)
            // 构造公钥
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(ALGORITHM)
            val pubKey: PublicKey = keyFactory.generatePublic(keySpec)

            // 创建加解密对象
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // PKCS#1 v1.5 padding limits the input to the key modulus length minus 11 bytes;
            // longer input makes doFinal throw.
            cipher.init(Cipher.ENCRYPT_MODE, pubKey)

            // 加密
            val encryptedData = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the output on a single line with no line breaks.
            Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, whether from decoding, building the key or encrypting, is printed and
            // then rethrown with the original exception as its cause.
            throw RuntimeException("RSA error", e)
        }
    }
}
