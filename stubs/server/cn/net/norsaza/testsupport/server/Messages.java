package cn.net.norsaza.testsupport.server;

final class Messages extends Routes {

    Messages(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
