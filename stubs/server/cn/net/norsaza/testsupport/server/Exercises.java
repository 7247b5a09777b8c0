package cn.net.norsaza.testsupport.server;

final class Exercises extends Routes {

    Exercises(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
