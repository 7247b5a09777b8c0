package cn.net.norsaza.testsupport.server;

final class Courses extends Routes {

    Courses(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
