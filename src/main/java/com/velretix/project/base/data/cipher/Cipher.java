package com.velretix.project.base.data.cipher;

/**
 * 网络请求隐私加密器
 */

public abstract class Cipher implements Encrypt, Decrypt {

}
