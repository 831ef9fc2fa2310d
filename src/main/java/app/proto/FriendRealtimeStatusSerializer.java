package app.proto;

public final class FriendRealtimeStatusSerializer implements gm.h_2 {
    public static final FriendRealtimeStatusSerializer INSTANCE = new FriendRealtimeStatusSerializer();
    private static final em.f_2 descriptor;

    static {
        gm.n_2 builder = new gm.n_2("fun.calrovel.app.proto.FriendRealtimeStatusProto", INSTANCE, 5);
        builder.j("userId", false);
        builder.j("battery", false);
        builder.j("charging", false);
        builder.j("online", false);
        builder.j("offlineTime", false);
        descriptor = builder;
    }

    @Override  // gm.h_2
    public final cm.a_2[] b() {
        return new cm.a_2[]{gm.j.a, gm.i.a, gm.i.a, gm.i.a, li.g_2.t(gm.j.a)};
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
        int battery = 0;
        int charging = 0;
        int online = 0;
        long userId = 0;
        Long offlineTime = null;
        int running = 1;
        while (running != 0) {
            int index = input.j(desc);
            if (index != -1) {
                if (index == 0) {
                    userId = input.l(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    battery = input.k(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    charging = input.k(desc, 2);
                    seen |= 4;
                } else if (index == 3) {
                    online = input.k(desc, 3);
                    seen |= 8;
                } else {
                    if (index != 4) {
                        throw new cm.b_2(index);
                    }
                    offlineTime = (Long) input.m(desc, 4, gm.j.a, offlineTime);
                    seen |= 16;
                }
            } else {
                running = 0;
            }
        }

        return new FriendRealtimeStatusProto(seen, userId, battery, charging, online, offlineTime);
    }

    @Override  // gm.h_2
    public final void c(jm.n_2 encoder, Object obj) {
        FriendRealtimeStatusProto friendRealtimeStatusProto = (FriendRealtimeStatusProto) obj;
        il.h_2.e(friendRealtimeStatusProto, "value");
        em.f_2 desc = d();
        jm.n_2 output = encoder.i(desc);
        output.l(desc, 0, friendRealtimeStatusProto.userId);
        output.k(1, friendRealtimeStatusProto.battery, desc);
        output.k(2, friendRealtimeStatusProto.charging, desc);
        output.k(3, friendRealtimeStatusProto.online, desc);
        output.n(desc, 4, gm.j.a, friendRealtimeStatusProto.offlineTime);
        output.w(desc);
    }
}
