// Part of the backend stand-in (see StubServer): the endpoints for shared screens: share, web page, photos, camera (issue 11).
package stubserver;

final class SharedEndpoints {

    private SharedEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
