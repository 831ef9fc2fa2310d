package moment;

import androidx.paging.PagingConfig;

/**
 * The paging setup the server-paged lists share (conversations, friend applications): pages of
 * 20, prefetch 5, first load 20, at most 200 rows held.
 */
public final class MomentConfig {
    public static final PagingConfig DEFAULT = new PagingConfig(20, 5, true, 20, 200);

    private MomentConfig() {
    }
}
