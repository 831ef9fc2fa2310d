package app.proto;

public final class RealtimeStatusSerializer implements gm.h_2 {
    public static final RealtimeStatusSerializer INSTANCE = new RealtimeStatusSerializer();
    private static final em.f_2 descriptor;

    static {
        gm.n_2 builder = new gm.n_2("fun.calrovel.app.proto.RealtimeStatusProto", INSTANCE, 3);
        builder.j("battery", false);
        builder.j("charging", false);
        builder.j("online", false);
        descriptor = builder;
    }

    @Override  // gm.h_2
    public final cm.a_2[] b() {
        return new cm.a_2[]{gm.i.a, gm.i.a, gm.i.a};
    }

    @Override  // gm.h_2
    public final em.f_2 d() {
        return descriptor;
    }

    @Override  // gm.h_2
    public final Object a(jm.l_2 decoder) {
        em.f_2 desc = d();
        jm.l_2 input = decoder.h(desc);
        int battery = 0;
        int online = 0;
        int seen = 0;
        int charging = 0;
        int running = 1;
        while (running != 0) {
            int index = input.j(desc);
            if (index != -1) {
                if (index == 0) {
                    battery = input.k(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    charging = input.k(desc, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new cm.b_2(index);
                    }
                    online = input.k(desc, 2);
                    seen |= 4;
                }
            } else {
                running = 0;
            }
        }

        return new RealtimeStatusProto(seen, battery, charging, online);
    }

    @Override  // gm.h_2
    public final void c(jm.n_2 encoder, Object obj) {
        RealtimeStatusProto realtimeStatusProto = (RealtimeStatusProto) obj;
        il.h_2.e(realtimeStatusProto, "value");
        em.f_2 desc = d();
        jm.n_2 output = encoder.i(desc);
        output.k(0, realtimeStatusProto.battery, desc);
        output.k(1, realtimeStatusProto.charging, desc);
        output.k(2, realtimeStatusProto.online, desc);
        output.w(desc);
    }
}
