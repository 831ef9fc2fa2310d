/*
 * Successful login outcome carrying two flags, bindPhone and register, with value equality over
 * both.
 */
package app.net3;

public final class SuccessResult extends LoginOutcome {
    public final boolean bindPhone;
    public final boolean register;

    public SuccessResult(boolean bindPhone, boolean register) {
        this.bindPhone = bindPhone;
        this.register = register;
    }

    /**
     * Mask bits force defaults: bit 1 sets bindPhone to false and bit 2 sets register to false, so
     * new SuccessResult(3, true, true) equals new SuccessResult(false, false).
     */
    public SuccessResult(int mask, boolean bindPhone, boolean register) {
        this((mask & 1) != 0 ? false : bindPhone, (mask & 2) != 0 ? false : register);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        return this.bindPhone == successResult.bindPhone && this.register == successResult.register;
    }

    public final int hashCode() {
        // Combines the flags as 31 × hash(bindPhone) + hash(register), matching equals over the
        // same two fields.
        return Boolean.hashCode(this.register) + (Boolean.hashCode(this.bindPhone) * 31);
    }

    public final String toString() {
        return "Success(bindPhone=" + this.bindPhone + ", register=" + this.register + ")";
    }
}
