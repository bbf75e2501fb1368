// Part of the backend stand-in (see StubServer): the endpoints for news channels, articles, comments and search (issue 4).
package stubserver;

final class NewsEndpoints {

    private NewsEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
