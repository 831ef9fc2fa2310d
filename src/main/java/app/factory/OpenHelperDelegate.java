package app.factory;

import app.db.MessageRepo;

import fun.calrovel.app.db.ChatDb;

import kotlin.jvm.functions.Function0;

/**
 * A lazy initializer chosen by kind. Kind 7 builds the ChatDao of the database given as target.
 */
public final class OpenHelperDelegate implements Function0<Object> {
    public final int kind;
    public final Object target;

    public OpenHelperDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
                return new MessageRepo((ChatDb) target);
            default:
                throw new IllegalStateException("no initializer of kind " + kind);
        }
    }
}
