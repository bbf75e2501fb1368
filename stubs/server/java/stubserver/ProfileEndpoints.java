// Part of the backend stand-in (see StubServer): the endpoints for the profile tab, points, invitations, history, messages, my exams and suggestions (issue 9).
package stubserver;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
