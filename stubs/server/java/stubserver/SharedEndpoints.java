// Part of the backend stand-in (see StubServer): the endpoints for shared screens: share, web page, photos, camera (issue 11).
package stubserver;

final class SharedEndpoints {

    private SharedEndpoints() {
    }

    static void register(final StubServer server) {
        // These screens call no API endpoint: sharing reports through the ShareSDK stand-in (a
        // news share is then recorded by user/handleUserAction, in NewsEndpoints), pictures come
        // from the server's web folder (resources/stubserver/web), the camera and web page are local.
    }
}
