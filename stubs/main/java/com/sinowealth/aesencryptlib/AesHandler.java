package com.sinowealth.aesencryptlib;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the transmitter maker's AES library, which no package registry serves. Written
 * from the app's calls: aesEncoder XORs the bytes in place with an AES-128 counter-mode key
 * stream keyed from userKeyBuffer, started at counter and tagged with the direction byte, so the
 * same call with the same key and counter on the other side undoes it. counter moves on by one
 * for every 16-byte block used.
 */
public class AesHandler {
    public byte[] userKeyBuffer = new byte[9];
    public long counter = 0;

    public void aesEncoder(int direction, byte[] data) {
        try {
            byte[] key = new byte[16];
            System.arraycopy(userKeyBuffer, 0, key, 0, Math.min(userKeyBuffer.length, 16));
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] block = new byte[16];
            byte[] stream = new byte[16];
            for (int i = 0; i < data.length; i++) {
                if (i % 16 == 0) {
                    block[0] = (byte) direction;
                    for (int b = 0; b < 8; b++) {
                        block[15 - b] = (byte) (counter >>> (8 * b));
                    }
                    stream = cipher.doFinal(block);
                    counter++;
                }
                data[i] ^= stream[i % 16];
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
