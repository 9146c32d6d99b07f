// Part of the stand-in backend (see StubServer).
package server;

class MemberApi {

    static void register(final StubServer s) {
    }
}
