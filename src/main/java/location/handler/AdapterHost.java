package location.handler;

/**
 * A screen that hosts a share-target carousel (ShareOptionAdapter): the point share sheet and the
 * common share sheet. The adapter holds its host under this type and casts it to the screen its
 * variant names.
 */
public interface AdapterHost {
}
