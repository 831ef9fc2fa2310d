/*
 * Holds an n_2 identifier and optional d_2 parameters. c() lists the identifier first and adds the
 * parameters only when they are non-null, so null parameters give a one-element sequence.
 */
package app.asn1;

import com.baidu.mapauto.auth.org.spongycastle.asn1.z0_2;

import java.util.Vector;

import ka.d_2;
import ka.e_2;
import ka.l_2;
import ka.n_2;
import ka.t_2;

public final class TaggedKeyInfo extends l_2 {
    public n_2 algorithmOid;
    public d_2 parameters;

    @Override
    public final t_2 c() {
        e_2 vector = new e_2();
        Vector elements = vector.a;
        elements.addElement(this.algorithmOid);
        d_2 encodable = this.parameters;
        if (encodable != null) {
            elements.addElement(encodable);
        }
        return new z0_2(vector);
    }
}
