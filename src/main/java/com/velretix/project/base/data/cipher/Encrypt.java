/*
 * Declares one step that turns plain bytes into encrypted bytes; Cipher combines it with Decrypt.
 */
package com.velretix.project.base.data.cipher;

public interface Encrypt {
    byte[] encrypt(byte[] chars);
}
