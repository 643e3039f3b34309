package com.ixnotec.pricechecker2.a;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing functions. Returns hexadecimal hash.
 */
public enum Hashing {

    ; // No enum constants.

    /**
     * Hashing a unicode string and returns the 256 bits hexadecimal SHA-256
     * value, or null on virtual machine failing.
     */
    public static String sha256Hex(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(s.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest();
            // "%064x" zero-pads to exactly 64 hex characters, and BigInteger(1, ...) reads the
            // digest as unsigned, so no minus sign appears.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
