package app.proto;

public final class UnreadChangeSerializer implements gm.h_2 {
    public static final UnreadChangeSerializer INSTANCE = new UnreadChangeSerializer();
    private static final em.f_2 descriptor;

    static {
        gm.n_2 builder = new gm.n_2("fun.calrovel.app.proto.UnreadChangeProto", INSTANCE, 1);
        builder.j("unreadCount", true);
        descriptor = builder;
    }

    @Override  // gm.h_2
    public final cm.a_2[] b() {
        return new cm.a_2[]{gm.i.a};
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
        int unreadCount = 0;
        int running = 1;
        while (running != 0) {
            int index = input.j(desc);
            if (index == -1) {
                running = 0;
            } else {
                if (index != 0) {
                    throw new cm.b_2(index);
                }
                unreadCount = input.k(desc, 0);
                seen |= 1;
            }
        }

        return new UnreadChangeProto(seen, unreadCount);
    }

    @Override  // gm.h_2
    public final void c(jm.n_2 encoder, Object obj) {
        UnreadChangeProto unreadChangeProto = (UnreadChangeProto) obj;
        il.h_2.e(unreadChangeProto, "value");
        em.f_2 desc = d();
        jm.n_2 output = encoder.i(desc);
        if (output.y(desc) || unreadChangeProto.unreadCount != 0) {
            output.k(0, unreadChangeProto.unreadCount, desc);
        }
        output.w(desc);
    }
}
