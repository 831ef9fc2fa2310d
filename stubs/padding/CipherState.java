package padding;

/**
 * Stand-in for the padding object (PKCS5Padding) of the SDK copy's AES/CBC cipher: the copy only
 * checks whether one is set and pads/unpads itself.
 */
public class CipherState {
}
