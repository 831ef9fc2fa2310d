package app.proto;

public final class FriendLocationSerializer implements gm.h_2 {
    public static final FriendLocationSerializer INSTANCE;
    private static final em.f_2 descriptor;

    static {
        FriendLocationSerializer serializer = new FriendLocationSerializer();
        INSTANCE = serializer;
        gm.n_2 builder = new gm.n_2("fun.calrovel.app.proto.FriendLocationProto", serializer, 8);
        builder.j("userId", false);
        builder.k(new ProtoNumberImpl(1, 1));
        builder.j("type", true);
        builder.k(new ProtoNumberImpl(2, 1));
        builder.j("longitude", false);
        builder.k(new ProtoNumberImpl(3, 1));
        builder.j("latitude", false);
        builder.k(new ProtoNumberImpl(4, 1));
        builder.j("startTime", false);
        builder.k(new ProtoNumberImpl(5, 1));
        builder.j("locateTime", false);
        builder.k(new ProtoNumberImpl(6, 1));
        builder.j("speed", false);
        builder.k(new ProtoNumberImpl(7, 1));
        builder.j("direction", false);
        builder.k(new ProtoNumberImpl(8, 1));
        descriptor = builder;
    }

    @Override  // gm.h_2
    public final cm.a_2[] b() {
        cm.a_2 longNullable = li.g_2.t(gm.j.a);
        cm.a_2 longNullable2 = li.g_2.t(gm.j.a);
        gm.g_2 floatSerializer = gm.g_2.a;
        return new cm.a_2[]{gm.j.a, gm.i.a, gm.e_2.a, gm.e_2.a, longNullable, longNullable2, li.g_2.t(floatSerializer), li.g_2.t(floatSerializer)};
    }

    @Override  // gm.h_2
    public final em.f_2 d() {
        return descriptor;
    }

    @Override  // gm.h_2
    public final Object a(jm.l_2 decoder) {
        em.f_2 desc = d();
        jm.l_2 input = decoder.h(desc);
        double longitude = 0.0d;
        double latitude = 0.0d;
        Float speed = null;
        Float direction = null;
        Long startTime = null;
        Long locateTime = null;
        int running = 1;
        int seen = 0;
        int type = 0;
        long userId = 0;
        while (running != 0) {
            int index = input.j(desc);
            switch (index) {
                case -1:
                    running = 0;
                    break;
                case 0:
                    userId = input.l(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    type = input.k(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    longitude = input.i(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    latitude = input.i(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    startTime = (Long) input.m(desc, 4, gm.j.a, startTime);
                    seen |= 16;
                    break;
                case 5:
                    locateTime = (Long) input.m(desc, 5, gm.j.a, locateTime);
                    seen |= 32;
                    break;
                case 6:
                    speed = (Float) input.m(desc, 6, gm.g_2.a, speed);
                    seen |= 64;
                    break;
                case 7:
                    direction = (Float) input.m(desc, 7, gm.g_2.a, direction);
                    seen |= 128;
                    break;
                default:
                    throw new cm.b_2(index);
            }
        }
        return new FriendLocationProto(seen, userId, type, longitude, latitude, startTime, locateTime, speed, direction);
    }

    @Override  // gm.h_2
    public final void c(jm.n_2 encoder, Object obj) {
        FriendLocationProto friendLocationProto = (FriendLocationProto) obj;
        il.h_2.e(friendLocationProto, "value");
        em.f_2 desc = d();
        jm.n_2 output = encoder.i(desc);
        output.l(desc, 0, friendLocationProto.userId);
        if (output.y(desc) || friendLocationProto.type != 0) {
            output.k(1, friendLocationProto.type, desc);
        }
        output.j(desc, 2, friendLocationProto.longitude);
        output.j(desc, 3, friendLocationProto.latitude);
        output.n(desc, 4, gm.j.a, friendLocationProto.startTime);
        output.n(desc, 5, gm.j.a, friendLocationProto.locateTime);
        output.n(desc, 6, gm.g_2.a, friendLocationProto.speed);
        output.n(desc, 7, gm.g_2.a, friendLocationProto.direction);
        output.w(desc);
    }
}
