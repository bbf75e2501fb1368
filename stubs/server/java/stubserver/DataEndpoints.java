// Part of the backend stand-in (see StubServer): the endpoints for paid data, electrical reference, famous teachers, search and the school picker (issue 6).
package stubserver;

final class DataEndpoints {

    private DataEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
