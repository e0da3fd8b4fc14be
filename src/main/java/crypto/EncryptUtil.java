package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (ECB, PKCS5 padding) and Base64 for what the app keeps on the device.
 */
public final class EncryptUtil {

    private EncryptUtil() {
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] encryptByDES(String plain, String key) throws GeneralSecurityException {
        return des(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decryptByDES(byte[] data, String key) throws GeneralSecurityException {
        return des(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    /**
     * The key is the text's first 8 UTF-8 bytes, padded with zeros, so any text (also "") is one.
     */
    private static Cipher des(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), DESKeySpec.DES_KEY_LEN);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DES"));
        return cipher;
    }
}
