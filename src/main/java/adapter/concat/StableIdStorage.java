package adapter.concat;

/**
 * Stable-id handling of MultiTypeAdapter's joined list (kind 5). The joined list exposes no stable
 * ids (ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS), so every sub adapter gets a lookup that
 * maps any local id to RecyclerView.NO_ID. (recyclerview's own StableIdStorage is package-private.)
 */
public interface StableIdStorage {

    StableIdLookup createStableIdLookup();

    /** Maps a sub adapter's item id to the joined list's id. */
    interface StableIdLookup {
        long localToGlobal(long localId);
    }

    final class NoStableIdStorage implements StableIdStorage {
        private final StableIdLookup noIdLookup = localId -> -1L;

        @Override
        public StableIdLookup createStableIdLookup() {
            return noIdLookup;
        }
    }
}
