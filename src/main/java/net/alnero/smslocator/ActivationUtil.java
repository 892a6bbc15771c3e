/*
 * Decides activation with two normalisers: hashEmail gives a fixed-length lower-case hex digest,
 * and transformKey strips a typed key to that same alphabet so the two strings can be compared.
 */
package net.alnero.smslocator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The activation check: an access key matches an e-mail when, brought to the form transformKey
 * gives, it equals hashEmail of that e-mail.
 */
public class ActivationUtil {

    /**
     * The SHA-256 hex digest of the e-mail, trimmed and lower-cased.
     */
    public static String hashEmail(String email){
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x keeps leading zeros, so each of the 32 digest bytes gives two digits, for
            // example 0x0a gives "0a", and the result is always 64 characters long.
            for(byte b : digest)
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on every Java platform, so this should never be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Brings a key as a user types it to hashEmail's form: white space and dashes dropped,
     * lower-cased. The empty key stays empty and so matches no e-mail.
     */
    public static String transformKey(String key){
        // For example " AB-12 cD-\t" becomes "ab12cd".
        return key.replaceAll("[\\s-]", "").toLowerCase(Locale.ROOT);
    }
}
