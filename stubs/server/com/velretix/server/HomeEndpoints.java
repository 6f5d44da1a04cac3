package com.velretix.server;

final class HomeEndpoints {
    static void register(ShopServer s) {
        // area B (main shell and tabs)
    }
}
