package app.core;

import com.tencent.mmkv.MMKV;

/**
 * Account bookkeeping around sign-up.
 */
public final class AccountHelper {
    private AccountHelper() {
    }

    /**
     * Registration is over (done or skipped): the cached profile of the account ("profile" on the
     * user store, written before the nickname and gender were set) is dropped, so the next read
     * fetches it from the server.
     */
    public static void onRegistered() {
        ((MMKV) UserStore.USER_STORE.mmkv).removeValueForKey("profile");
    }
}
