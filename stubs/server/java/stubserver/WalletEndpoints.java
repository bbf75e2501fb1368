// Part of the backend stand-in (see StubServer): the endpoints for wallet, recharge, withdrawal, histories, earnings and VIP (issue 10).
package stubserver;

final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
