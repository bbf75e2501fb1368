// Part of the backend stand-in (see StubServer): the endpoints for live lessons and meetings (issue 8).
package stubserver;

final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
