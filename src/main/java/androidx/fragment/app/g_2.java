package androidx.fragment.app;

/**
 * The R8-merged base class the tree names androidx.fragment.app.g_2: the holders of app.data
 * (BinaryFragment, DescriptionArgsFragment, MediaFragment, SerializableArgsFragment,
 * StringArgsFragment, UploadFragment) extend it and hand it the id of the class they were merged
 * as; their fields are their own.
 */
public class g_2 {
    public final int classId;

    public g_2(int classId) {
        this.classId = classId;
    }
}
