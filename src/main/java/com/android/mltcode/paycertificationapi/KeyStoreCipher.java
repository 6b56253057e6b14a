/*
 * Encrypts and decrypts strings with a random 16-byte AES key, which is stored RSA-wrapped in
 * private shared preferences while the RSA pair lives in the Android Keystore. The constructor
 * creates the RSA pair and the wrapped AES key only when the alias is absent. After that, each
 * encrypt or decrypt unwraps the AES key through getSecretKey. Encrypt emits Base64 of a fresh
 * 12-byte IV followed by the GCM output. Decrypt tries that layout first and falls back to the
 * single stored IV when it throws BadPaddingException.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 利用Android Keystore机制为AES提供加密及解密动作。
 * 初次使用时会建立加/解密向量(Iv)及经RSA加密的AES密钥、一枚RSA密钥，
 * 后续任何加解密动作都是通过对应的RSA密钥对AES密钥解密，再利用AES密钥进行加/解密动作。
 */
public class KeyStoreCipher {
    private static final String AndroidKeyStore = "AndroidKeyStore";
    private static final String Transformation_RSA = "RSA/ECB/PKCS1Padding";
    private static final String Transformation_Symmetric = "AES/GCM/NoPadding";
    private static final String Symmetric_KeyAlias = "KEYSTORE_AES";
    private static final String Preference_KEYSTORE_SETTING = "KEYSTORE_SETTING";
    private static final String Preference_Key_IV = "PREF_KEY_IV";
    private static final String Preference_Key_AES = "PREF_KEY_AES";
    private static final int GCM_IV_LENGTH = 12;
    /**
     * GCM tag bytes appended by the cipher; together with the IV this sets the 28-byte minimum
     * that decryptWithPrefixedIv accepts.
     */
    private static final int GCM_TAG_LENGTH = 16;
    public SharedPreferences prefs;
    public KeyStore keyStore;

    /**
     * @param context Context instance.
     */
    public KeyStoreCipher(Context context) {
        try {
            // 取得SharedPreference指标
            prefs = context.getSharedPreferences(Preference_KEYSTORE_SETTING, Context.MODE_PRIVATE);

            // 初始化AndroidKeyStore
            keyStore = KeyStore.getInstance(AndroidKeyStore);
            // The Android Keystore must be loaded, with a null parameter, before aliases or keys
            // can be read.
            keyStore.load(null);

            // Setup runs only when the alias is missing, so existing keys are reused across
            // instances. initAesKey must follow createRsaKey because it reads the public key just
            // generated.
            if (!keyStore.containsAlias(Symmetric_KeyAlias)) {
                // 初始储存空值
                saveIv("");

                // 建立RSA
                createRsaKey(context);

                // 建立AES用密钥资料
                // 将密钥资料使用RSA进行加密，再使用'Base64.encodeToString'转成字串储存在SharedPreference
                initAesKey();
            }
        } catch (Exception e) {
            // Setup failures are only logged and the object is still built, so later calls hit
            // their own catch blocks and return empty strings.
            LogUtil.error("KEYSTORE", "Exception", e);
        }
    }

    /**
     * Create RSA Key Parameter
     */
    public final void createRsaKey(Context context) throws Exception {
        LogUtil.debug("KEYSTORE", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // Generating through the AndroidKeyStore provider stores the pair under the alias, so the
        // returned KeyPair is not kept.
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

            // describe the RSA key pair to generate
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                    Symmetric_KeyAlias,
                    KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build();

            keyPairGen.initialize(spec);
            // generate a KeyPair
            keyPairGen.generateKeyPair();
    }

    /**
     * 储存加密后的AES密钥
     *
     * @param base64Key 利用RSA进行密钥加密后的资料，进行'Base64.encodeToString'后字串资料
     */
    public final void saveEncryptedAesKey(String base64Key) {
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // getSecretKey sees the new value immediately.
        prefs.edit().putString(Preference_Key_AES, base64Key).apply();
    }

    /**
     * 建立AES的密钥资料
     */
    public final void initAesKey() throws Exception {
        // 建立16byte密钥资料
        byte[] secret = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(secret);

        // 建立12byte资料作为加密向量
        // must be 12 bytes for AES GCM
        byte[] iv = random.generateSeed(12);
        // Only decrypt's fallback path reads this IV; encrypt draws a fresh one on every call.
        saveIv(Base64.encodeToString(iv, Base64.DEFAULT));

        // 取得公开密钥
        Certificate certificate = keyStore.getCertificate(Symmetric_KeyAlias);
        PublicKey publicKey = certificate.getPublicKey();
        // 建立RSA加/解密
        Cipher rsaCipher = Cipher.getInstance(Transformation_RSA);

        // 将密钥资料使用公开密钥资料进行加密
        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Only this RSA-wrapped form of the 16 key bytes is persisted, not the raw secret.
        byte[] encryptedKeyContent = rsaCipher.doFinal(secret);

        // 将密钥资料使用'Base64.encodeToString'转成字串后储存
        String key = Base64.encodeToString(encryptedKeyContent, Base64.DEFAULT);

        saveEncryptedAesKey(key);
    }

    /**
     * 将加密向量(iv)储存
     *
     * @param iv 字串的加密向量资料
     */
    public final void saveIv(String iv) {
        prefs.edit().putString(Preference_Key_IV, iv).apply();
    }

    /**
     * 取得加密向量(iv)
     *
     * @return 加密向量(iv)
     */
    public final byte[] getIv() {
        return Base64.decode(prefs.getString(Preference_Key_IV, ""), Base64.DEFAULT);
    }

    /**
     * 解密AES密钥
     *
     * @return AES密钥
     */
    public final SecretKeySpec getSecretKey() throws Exception {
        // 取得加密AES密钥
        String encryptedKeyB64 = prefs.getString(Preference_Key_AES, "");
        // Every encrypt and decrypt call unwraps the AES key again here, costing one RSA
        // decryption per call.
        PrivateKey key = (PrivateKey) keyStore.getKey(Symmetric_KeyAlias, null);

        // 使用RSA密钥资料解密
        Cipher rsaCipher = Cipher.getInstance(Transformation_RSA);
        rsaCipher.init(Cipher.DECRYPT_MODE, key);
        byte[] encryptedKey = Base64.decode(encryptedKeyB64, Base64.DEFAULT);
        byte[] keyBytes = rsaCipher.doFinal(encryptedKey);

        return new SecretKeySpec(keyBytes, Transformation_Symmetric);
    }

    /**
     * AES加密
     *
     * @param input 要加密的资料
     * @return 加密后的资料
     */
    public String encrypt(String input) {
        // An empty result means some step threw, because even empty input encrypts to 28 bytes (12
        // IV + 16 tag) before Base64.
        String result = "";
        try {
            // 每次加密建立新的加密向量
            byte[] iv = new byte[GCM_IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            // AES 加/密器
            Cipher aesCipher = Cipher.getInstance(Transformation_Symmetric);
            // AES 加/密初始化
            aesCipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), new IvParameterSpec(iv));
            // 使用AES密钥对资料进行加密
            byte[] cipherBytes = aesCipher.doFinal(input.getBytes());
            // 加密向量置于密文之前
            byte[] encryptedBytes = new byte[iv.length + cipherBytes.length];
            // The layout is IV, then ciphertext with tag; for example "abc" gives 12 + 3 + 16 = 31
            // bytes, and decryptWithPrefixedIv splits on the same 12-byte boundary.
            System.arraycopy(iv, 0, encryptedBytes, 0, iv.length);
            System.arraycopy(cipherBytes, 0, encryptedBytes, iv.length, cipherBytes.length);
            // 将加密后的资料使用'Base64.encodeToString'转成字串
            result = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            LogUtil.warn("KEYSTORE", "Exception", e);

        }
        return result;
    }

    /**
     * AES解密
     *
     * @param input 要解密的资料
     * @return 解密后的资料
     */
    public String decrypt(String input) {
        // Stays empty on bad Base64, a failed key unwrap, or data that neither IV layout
        // authenticates.
        String result = "";

        try {
            byte[] encryptedBytes = Base64.decode(input.getBytes(), Base64.DEFAULT);
            SecretKeySpec secretKey = getSecretKey();
            byte[] decryptedBytes;

            try {
                // A tag mismatch throws AEADBadTagException, a BadPaddingException subclass, so
                // data without an IV prefix falls through to the stored-IV path below.
                decryptedBytes = decryptWithPrefixedIv(secretKey, encryptedBytes);
            } catch (BadPaddingException e) {
                // 兼容旧资料：使用储存的加密向量
                // AES 加/密器
                Cipher aesCipher = Cipher.getInstance(Transformation_Symmetric);
                // AES 加/密初始化
                aesCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(getIv()));
                // 使用AES密钥对资料进行解密
                decryptedBytes = aesCipher.doFinal(encryptedBytes);
            }

            // Uses the default charset, matching input.getBytes() in encrypt.
            result = new String(decryptedBytes);

        } catch (Exception e) {
            LogUtil.warn("KEYSTORE", "Exception", e);
        }

        return result;
    }

    private byte[] decryptWithPrefixedIv(SecretKeySpec secretKey, byte[] data) throws Exception {
        // Under 28 bytes there is no room for an IV plus a tag; throwing BadPaddingException
        // routes such input to decrypt's stored-IV fallback.
        if (data.length < GCM_IV_LENGTH + GCM_TAG_LENGTH) {
            throw new BadPaddingException("data too short");
        }
        Cipher aesCipher = Cipher.getInstance(Transformation_Symmetric);
        // The first 12 bytes are the IV and doFinal authenticates the rest, so a 31-byte buffer
        // yields 3 plaintext bytes.
        aesCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(data, 0, GCM_IV_LENGTH));
        return aesCipher.doFinal(data, GCM_IV_LENGTH, data.length - GCM_IV_LENGTH);
    }
}
