/*
 * Checks the hand-written Moshi adapter for AnimationBean in both directions. Writing a bean must
 * give one exact JSON string, with the long receiverId written as a plain number. Reading that
 * string back must give an equal bean. Reading must also follow the adapter's rules for unknown
 * names, missing fields and nulls.
 */
package fun.calrovel.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class AnimationBeanJsonAdapterTest {
    private final JsonAdapter<AnimationBean> adapter = new AnimationBeanJsonAdapter(new Moshi.Builder().build());

    @Test
    public void roundTripsThroughTheProjectAdapter() throws Exception {
        String json = adapter.toJson(new AnimationBean(3, 2, 42L));
        // The match is on the exact string, so any change to the order or names of the fields in
        // the output fails this test, even if reading still works.
        assertEquals("{\"animationType\":3,\"hitCount\":2,\"receiverId\":42}", json);
        assertEquals(new AnimationBean(3, 2, 42L), adapter.fromJson(json));
    }

    /**
     * The expected bean shows the defaults: an absent hitCount reads as 1 and an absent receiverId
     * as 0. A nested unknown value, object and array alike, is skipped as a whole.
     */
    @Test
    public void appliesTheAdapterRules() throws Exception {
        // unknown names are skipped, absent optional fields take their defaults
        assertEquals(new AnimationBean(1, 1, 0L), adapter.fromJson("{\"x\":{\"y\":[1]},\"animationType\":1}"));
        // the required field may not be missing, and no field may be null
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"hitCount\":2}"));
        // An explicit null throws rather than falling back to the default. So null and absence are
        // handled differently for the same field.
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"animationType\":1,\"hitCount\":null}"));
    }
}
