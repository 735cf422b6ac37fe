package com.seldavan.mp.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/** RSA signatures (signtype RSA: SHA1withRSA), signatures and keys as Base64 text. */
public final class RsaSigner {

    private static final String ALGORITHM = "SHA1WithRSA";

    /** Signs the UTF-8 bytes of data with a private key given as the bytes of its Base64 PKCS#8 text. */
    public static String sign(String data, byte[] privateKey)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, SignatureException {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(decode(new String(privateKey, StandardCharsets.UTF_8)))));
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /** Checks a Base64 signature of data against a public key given as Base64 X.509 text. */
    public static boolean verify(byte[] data, String sign, String publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, SignatureException {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(publicKey))));
        signature.update(data);
        try {
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] decode(String key) throws InvalidKeySpecException {
        try {
            return Base64.decode(key, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new InvalidKeySpecException(e);
        }
    }
}
