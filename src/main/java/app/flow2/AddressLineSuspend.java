/*
 * Provides two three-argument suspend lambdas, chosen by kind. Kind 0 adds an int to a
 * ProfileBean's applyCount. Kind 1 turns an Address and a zoom level into one place name. invoke
 * copies its arguments into a new instance's offset and source fields, then runs invokeSuspend on
 * it at once, so the instance handed to callers such as FlowKt.combine in MapAreaViewModel only
 * acts as a template. Neither branch suspends, so the value comes back directly.
 */
package app.flow2;

import fun.calrovel.app.bean.Address;
import fun.calrovel.app.bean.ProfileBean;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class AddressLineSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the int argument: the amount added for kind 0 and the zoom level for kind 1.
     */
    public int offset;
    /**
     * Holds the ProfileBean for kind 0 or the Address for kind 1, cast back in invokeSuspend.
     */
    public Object source;
    public final int kind;

    public AddressLineSuspend(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object second, Object p3, Object p4) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) second).intValue();
                ProfileBean profileBean = (ProfileBean) p3;
                Continuation continuation = (Continuation) p4;
                // Kind 0 takes (int, ProfileBean, continuation), while kind 1 below takes
                // (Address, int, continuation), so callers must keep the order that matches the
                // kind.
                AddressLineSuspend addressLineSuspend = new AddressLineSuspend(3, continuation, 0);
                addressLineSuspend.offset = intValue;
                addressLineSuspend.source = profileBean;
                return addressLineSuspend.invokeSuspend(Unit.INSTANCE);
            default:
                Address address = (Address) second;
                int intValue2 = ((Number) p3).intValue();
                Continuation continuation2 = (Continuation) p4;
                AddressLineSuspend addressLineSuspend2 = new AddressLineSuspend(3, continuation2, 1);
                addressLineSuspend2.source = address;
                addressLineSuspend2.offset = intValue2;
                return addressLineSuspend2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                int i = this.offset;
                ProfileBean profileBean = (ProfileBean) this.source;
                // Rethrows if the resume value holds a failure, before any result is built.
                ResultKt.throwOnFailure(obj);
                // For example, applyCount 3 with offset 2 yields 5.
                return new Integer(profileBean.applyCount + i);
            default:
                Address address = (Address) this.source;
                int i2 = this.offset;
                ResultKt.throwOnFailure(obj);
                // Picks the address level for the zoom range, falling back to coarser levels when empty.
                if (i2 >= 0 && i2 < 6) {
                    return address.country;
                } else if (6 <= i2 && i2 < 10) {
                    // For zoom 8 with an empty province, a non-empty city is returned; if the city
                    // is also empty, the country is returned.
                    return address.province.length() == 0 ? address.city.length() == 0 ? address.country : address.city : address.province;
                } else if (10 <= i2 && i2 < 14) {
                    if (address.city.length() == 0) {
                        // At city zooms an empty city falls back to district first, then province,
                        // then country.
                        return address.district.length() == 0 ? address.province.length() == 0 ? address.country : address.province : address.district;
                    }
                    return address.city;
                } else if (14 <= i2 && i2 < 25) {
                    if (address.district.length() == 0) {
                        return address.city.length() == 0 ? address.province.length() == 0 ? address.country : address.province : address.city;
                    }
                    return address.district;
                } else {
                    // Negative zooms and zooms of 25 or more also give the country.
                    return address.country;
                }
        }
    }
}
