package com.velretix.server;

final class PointsEndpoints {
    static void register(ShopServer s) {
        // area I (points)
    }
}
