package cn.net.norsaza.testsupport.server;

final class BaseData extends Routes {

    BaseData(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
