// Part of the backend stand-in (see StubServer): the endpoints for the learn tab, courses, lesson videos, homework, lesson comments and buying a course (issue 5).
package stubserver;

final class LearnEndpoints {

    private LearnEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
