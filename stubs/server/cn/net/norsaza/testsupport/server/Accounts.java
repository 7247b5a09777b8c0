package cn.net.norsaza.testsupport.server;

final class Accounts extends Routes {

    Accounts(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
