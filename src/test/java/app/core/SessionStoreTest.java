package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.BaseGestureHandler;

/**
 * The rules the MMKV stores rest on: Session writes the tokens through UserStore so that a new
 * store instance reads them back, clear() forgets them, and the user id is the token's sub claim.
 * One test: Session and UserStore hold static state bound to the first application's storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStoreTest {

    /** A JWT-shaped token whose payload (URL-safe Base64, no padding) carries the claims. */
    private static String jwt(String claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".c2lnbmF0dXJl";
    }

    /** A store instance of its own over the same MMKV id as UserStore.USER_STORE. */
    private static MMKV freshUserStore() {
        return (MMKV) new UserStore(3, MMKV.mmkvWithID("user")).mmkv;
    }

    @Test
    public void tokensPersistThroughTheStoreAndClearForgetsThem() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertFalse("nothing stored yet", Session.isLoggedIn());
        assertEquals(0L, Session.getUserId());

        String token = jwt("{\"sub\":4242,\"exp\":1999999999}");
        Session.saveTokens(token, "refresh-1");

        // saved through Session, read back through a new store instance
        MMKV store = freshUserStore();
        assertEquals(token, store.decodeString("key.token"));
        assertEquals("refresh-1", store.decodeString("key.token.refresh"));
        assertTrue(Session.isLoggedIn());
        assertEquals(Boolean.TRUE, Session.loggedInFlow.getValue());

        // the user id is the sub claim, stored and published
        assertEquals(4242L, Session.getUserId());
        assertEquals(4242L, BaseGestureHandler.getLong(new UserStore(3, MMKV.mmkvWithID("user")), "key.user.id"));

        // a later save keeps the stored id and replaces the tokens
        String second = jwt("{\"sub\":7}");
        Session.saveTokens(second, "refresh-2");
        assertEquals(4242L, Session.getUserId());
        assertEquals(second, freshUserStore().decodeString("key.token"));
        assertEquals("refresh-2", freshUserStore().decodeString("key.token.refresh"));

        // clear() forgets tokens, id and user info, in memory and in the store
        freshUserStore().encode("key.user.info", "{\"name\":\"a\"}");
        Session.clear();
        store = freshUserStore();
        assertNull(store.decodeString("key.token"));
        assertNull(store.decodeString("key.token.refresh"));
        assertNull(store.decodeString("key.user.info"));
        assertEquals(0L, store.decodeLong("key.user.id", 0L));
        assertFalse(Session.isLoggedIn());
        assertEquals(0L, Session.getUserId());
        assertEquals(Boolean.FALSE, Session.loggedInFlow.getValue());

        // after clear() a new token's sub claim gives the id again
        Session.saveTokens(jwt("{\"sub\":99}"), "refresh-3");
        assertEquals(99L, Session.getUserId());
        assertEquals(99L, freshUserStore().decodeLong("key.user.id", 0L));
    }
}
