package com.velretix.server;

final class NewsShareEndpoints {
    static void register(ShopServer s) {
        // area D (news detail, share and invitation, flash sale)
    }
}
