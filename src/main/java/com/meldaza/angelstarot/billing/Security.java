package com.meldaza.angelstarot.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks billing purchase signatures against the embedded public key. Every failure answers false
 * except a missing algorithm, which throws.
 */
class Security {
    private static final String TAG = "IABUtil/Security";

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    // Base64-encoded RSA public key used to verify purchase signatures
    private static final String BILLING_ID = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0B22HkUouZG6PFBvXtZK/XCpERBLKs+TG2mVI40tGM914cZndmH6YBZcG6jgSA8LNZCtyvuTh9EzSQ0sAWw5ewmmBv58fU99zRwvGVj6iDTc+/xIFbRNjEsHfG95SvXjf0M/7D9UGoxAib6DqYbhlsQ/9TtOu0ToV74VVOhHmotzFuLL27R3Xz9bVE8vWu1MK1MFFWRvvDRqKj4e05/dpkYfnIaX8FdE19mmmDBGfaIiYBl7ixmBBEHSZ21qoPl8pAt/gPhQZQxQQk23mUo+ha9zGAvIVE8o9D7zd5NkQn/HQZbq0l0t4QZe2XnwlS3oXCHmpGKjkkE5Tj6PlR1iLwIDAQAB";
    /**
     * Verifies that the data was signed with the given signature.
     * @param signedData the signed JSON string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     * @return true if the data and signature match
     */
    public static boolean verifyPurchase(String signedData, String signature) {
        // An empty signed payload, empty signature or empty key counts as a rejected purchase, not
        // as an error.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BILLING_ID) ||
                TextUtils.isEmpty(signature)) {
            return false;
        }

        PublicKey key = null;
        try {
            // A key that fails to parse arrives as IOException and is reported as false, the same
            // as a signature mismatch.
            key = generatePublicKey(BILLING_ID);
            return verify(key, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded
     * public key.
     * @param encodedPublicKey Base64-encoded public key
     * @return the PublicKey
     * @throws IOException if the key specification is invalid
     */
    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure; anything else
            // raises InvalidKeySpecException.
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            // Rewrapping as IOException lets verifyPurchase treat a bad key like any other
            // rejection.
            throw new IOException(msg);
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey public key to verify with
     * @param signedData signed data
     * @param signature Base64-encoded signature
     * @return true if the data and signature match
     */
    private static Boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Malformed Base64 in the signature is a rejection, not an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // getBytes() uses the platform default charset, so the hashed bytes match the signed
            // JSON only if it encodes back to the same bytes.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is a platform fault, so it propagates instead of turning into
            // false.
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
        } catch (SignatureException e) {
        }
        // Reached only after InvalidKeyException or SignatureException; both count as a failed
        // check.
        return false;
    }


}
