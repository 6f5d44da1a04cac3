package com.velretix.server;

final class OrderEndpoints {
    static void register(ShopServer s) {
        // area G (orders)
    }
}
