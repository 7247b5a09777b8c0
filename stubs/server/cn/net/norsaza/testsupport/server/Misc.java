package cn.net.norsaza.testsupport.server;

final class Misc extends Routes {

    Misc(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
