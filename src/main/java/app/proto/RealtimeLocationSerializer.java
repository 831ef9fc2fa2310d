package app.proto;

public final class RealtimeLocationSerializer implements gm.h_2 {
    public static final RealtimeLocationSerializer INSTANCE = new RealtimeLocationSerializer();
    private static final em.f_2 descriptor;

    static {
        gm.n_2 builder = new gm.n_2("fun.calrovel.app.proto.RealtimeLocationProto", INSTANCE, 5);
        builder.j("longitude", false);
        builder.k(new ProtoNumberImpl(1, 2));
        builder.j("latitude", false);
        builder.k(new ProtoNumberImpl(2, 2));
        builder.j("speed", false);
        builder.k(new ProtoNumberImpl(3, 2));
        builder.j("direction", false);
        builder.k(new ProtoNumberImpl(4, 2));
        builder.j("timestamp", false);
        builder.k(new ProtoNumberImpl(5, 2));
        descriptor = builder;
    }

    @Override  // gm.h_2
    public final cm.a_2[] b() {
        gm.g_2 floatSerializer = gm.g_2.a;
        return new cm.a_2[]{gm.e_2.a, gm.e_2.a, li.g_2.t(floatSerializer), li.g_2.t(floatSerializer), li.g_2.t(gm.j.a)};
    }

    @Override  // gm.h_2
    public final em.f_2 d() {
        return descriptor;
    }

    @Override  // gm.h_2
    public final Object a(jm.l_2 decoder) {
        em.f_2 desc = d();
        jm.l_2 input = decoder.h(desc);
        int seen = 0;
        double longitude = 0.0d;
        double latitude = 0.0d;
        Float speed = null;
        Float direction = null;
        Long timestamp = null;
        int running = 1;
        while (running != 0) {
            int index = input.j(desc);
            if (index != -1) {
                if (index == 0) {
                    longitude = input.i(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    latitude = input.i(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    speed = (Float) input.m(desc, 2, gm.g_2.a, speed);
                    seen |= 4;
                } else if (index == 3) {
                    direction = (Float) input.m(desc, 3, gm.g_2.a, direction);
                    seen |= 8;
                } else {
                    if (index != 4) {
                        throw new cm.b_2(index);
                    }
                    timestamp = (Long) input.m(desc, 4, gm.j.a, timestamp);
                    seen |= 16;
                }
            } else {
                running = 0;
            }
        }

        return new RealtimeLocationProto(seen, longitude, latitude, speed, direction, timestamp);
    }

    @Override  // gm.h_2
    public final void c(jm.n_2 encoder, Object obj) {
        RealtimeLocationProto realtimeLocationProto = (RealtimeLocationProto) obj;
        il.h_2.e(realtimeLocationProto, "value");
        em.f_2 desc = d();
        jm.n_2 output = encoder.i(desc);
        output.j(desc, 0, realtimeLocationProto.longitude);
        output.j(desc, 1, realtimeLocationProto.latitude);
        output.n(desc, 2, gm.g_2.a, realtimeLocationProto.speed);
        output.n(desc, 3, gm.g_2.a, realtimeLocationProto.direction);
        output.n(desc, 4, gm.j.a, realtimeLocationProto.timestamp);
        output.w(desc);
    }
}
