// Part of the backend stand-in (see StubServer): the endpoints for exam tab, chapter practice, mock exams, results and history (issue 7).
package stubserver;

final class ExamEndpoints {

    private ExamEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
