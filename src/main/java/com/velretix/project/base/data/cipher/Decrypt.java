/*
 * Declares one step that turns encrypted bytes back into plain bytes.
 */
package com.velretix.project.base.data.cipher;

public interface Decrypt {
    byte[] decrypt(byte[] chars);
}
