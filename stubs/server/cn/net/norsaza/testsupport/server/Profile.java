package cn.net.norsaza.testsupport.server;

final class Profile extends Routes {

    Profile(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
