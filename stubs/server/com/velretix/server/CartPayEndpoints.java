package com.velretix.server;

final class CartPayEndpoints {
    static void register(ShopServer s) {
        // area F (cart and checkout)
    }
}
