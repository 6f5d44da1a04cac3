package com.velretix.server;

final class StorageEndpoints {
    static void register(ShopServer s) {
        // area J (storage and pick-up, activity coupons)
    }
}
