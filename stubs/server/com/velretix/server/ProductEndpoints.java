package com.velretix.server;

final class ProductEndpoints {
    static void register(ShopServer s) {
        // area C (products, search, favourites, cart panels)
    }
}
