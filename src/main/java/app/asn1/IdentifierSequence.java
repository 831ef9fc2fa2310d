/*
 * Parses a sequence of exactly two elements into an algorithm part and a payload, and writes them
 * back in the same order. When the first element is already a TaggedKeyInfo it is used directly.
 * Any other non-null value is converted by u_2.a into a nested sequence of one or two entries: the
 * first entry supplies the n_2 identifier and an optional second entry becomes the parameters. A
 * null first element leaves algorithm null, and the second element always goes through m0_2.a.
 */
package app.asn1;

import app.util.HashUtil;

import com.baidu.mapauto.auth.org.spongycastle.asn1.m0_2;
import com.baidu.mapauto.auth.org.spongycastle.asn1.z0_2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import ka.d_2;
import ka.e_2;
import ka.l_2;
import ka.n_2;
import ka.t_2;
import ka.u_2;

public final class IdentifierSequence extends l_2 {
    public final TaggedKeyInfo algorithm;
    public final m0_2 payload;

    public IdentifierSequence(u_2 u) {
        TaggedKeyInfo algorithm;
        if (u.size() != 2) {
            throw new IllegalArgumentException(HashUtil.newBuilder("Bad sequence size: ").append(u.size()).toString());
        }
        // Both fields come from this one enumeration, so the algorithm is read first and the
        // payload by the later nextElement call.
        Enumeration elements = u.i();
        Object nextElement = elements.nextElement();
        if (nextElement instanceof TaggedKeyInfo) {
            algorithm = (TaggedKeyInfo) nextElement;
        } else if (nextElement != null) {
            u_2 fromObject = u_2.a(nextElement);
            algorithm = new TaggedKeyInfo();
            // Size 1 means identifier only and size 2 adds parameters; a nested sequence of 0 or 3
            // entries throws.
            if (fromObject.size() < 1 || fromObject.size() > 2) {
                throw new IllegalArgumentException(HashUtil.newBuilder("Bad sequence size: ").append(fromObject.size()).toString());
            }
            d_2 first = fromObject.a(0);
            ConcurrentHashMap concurrentHashMap = n_2.h;
            n_2 oid;
            // The identifier is taken as is when the entry is null or already an n_2; otherwise it
            // comes from the entry's c() result when that is an n_2.
            if (first != null && !(first instanceof n_2)) {
                if (first.c() instanceof n_2) {
                    oid = (n_2) first.c();
                } else {
                    if (!(((Object) first) instanceof byte[])) {
                        throw new IllegalArgumentException(HashUtil.newBuilder("illegal object in getInstance: ").append(first.getClass().getName()).toString());
                    }
                    try {
                        oid = (n_2) t_2.a((byte[]) (Object) first);
                    } catch (IOException e) {
                        throw new IllegalArgumentException(HashUtil.newBuilder("failed to construct object identifier from byte[]: ").append(e.getMessage()).toString());
                    }
                }
            } else {
                oid = (n_2) first;
            }
            algorithm.algorithmOid = oid;
            if (fromObject.size() == 2) {
                algorithm.parameters = fromObject.a(1);
            } else {
                algorithm.parameters = null;
            }
        } else {
            algorithm = null;
        }
        this.algorithm = algorithm;
        this.payload = m0_2.a(elements.nextElement());
    }

    @Override
    public final t_2 c() {
        e_2 vector = new e_2();
        Vector elements = vector.a;
        elements.addElement(this.algorithm);
        elements.addElement(this.payload);
        return new z0_2(vector);
    }
}
