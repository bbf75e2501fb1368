// Part of the backend stand-in (see StubServer): the endpoints for account, log-in, register, passwords, profile edit and settings (issue 3).
package stubserver;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
