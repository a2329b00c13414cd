/*
 * Decrypts an input stream into an output stream with a key derived from a password and salt.
 * decrypt Base64-decodes the stored prefix, the password and the salt, joins prefix and password,
 * derives the key with deriveKey and decodes the IV. It then hands all of this to runCipherStream,
 * which pumps the bytes through a Cipher in decrypt mode. Neither stream is closed here, so the
 * caller owns both.
 */
package app.core;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class AesStreamDecryptor {
    private static final String encodedPrefix = StringDecoder.decode(new byte[]{});

    static SecretKey deriveKey(String password, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[]{}));
        // Password-based derivation with 16 iterations and a requested key length of 256 bits; the
        // salt bytes come from getBytes() in the platform default charset, so the salt must encode
        // the same way wherever the data was encrypted.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt.getBytes(), 16, 256);
        // Only the raw bytes of the generated secret are kept, rewrapped as a SecretKeySpec so a
        // Cipher can take them as a key.
        return new SecretKeySpec(factory.generateSecret(pbeKeySpec).getEncoded(), StringDecoder.decode(new byte[]{}));
    }

    private static IvParameterSpec decodeIv(String iv) {
        // Flag 0 is Base64.DEFAULT; a malformed string makes decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(iv.getBytes(), 0);
        return new IvParameterSpec(bytes);
    }

    private static void runCipherStream(SecretKey key, IvParameterSpec ivParam, InputStream input, OutputStream output) throws IOException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, key, ivParam);
        byte[] buffer = new byte[64];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            // update can return null while the input so far does not complete a block, hence the
            // null check.
            byte[] update = cipher.update(buffer, 0, bytesRead);
            if (update != null) {
                output.write(update);
            }
        }
        // doFinal emits the last buffered bytes and, for padded transformations, checks the
        // padding, so a corrupt or truncated stream fails here rather than in the loop.
        byte[] finalBytes = cipher.doFinal();
        if (finalBytes != null) {
            output.write(finalBytes);
        }
    }

    public static void decrypt(String pw1, String salt, String iv, InputStream input, OutputStream output) throws Exception {
        byte[] bytes = Base64.decode(encodedPrefix.getBytes(), 0);
        String decodedPrefix = new String(bytes);
        byte[] bytes2 = Base64.decode(pw1.getBytes(), 0);
        String decodedPw1 = new String(bytes2);
        byte[] bytes3 = Base64.decode(salt.getBytes(), 0);
        String decodedSalt = new String(bytes3);
        IvParameterSpec ivParameterSpec = decodeIv(iv);
        // The decoded prefix goes in front of the decoded password, so both parts must match the
        // ones used to encrypt.
        SecretKey key = deriveKey(decodedPrefix + decodedPw1, decodedSalt);
        runCipherStream(key, ivParameterSpec, input, output);
    }
}
