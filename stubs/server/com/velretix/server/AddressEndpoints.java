package com.velretix.server;

final class AddressEndpoints {
    static void register(ShopServer s) {
        // area H (addresses and shops)
    }
}
