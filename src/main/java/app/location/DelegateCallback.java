/*
 * Bundles unrelated callback roles in one class: the int type chosen at construction selects the
 * branch taken in the two menu callbacks, while the encoder, encryption and decoding methods each
 * cast the shared target field to the object they need. The constructors only set type and target,
 * and type 12 gets an asynchronous Handler on the main looper. encrypt writes a random 12-byte
 * nonce ahead of the ChaCha20.crypt output, using a key derived once and cached in CryptoKeys.
 * decodeErrors corrects a Reed-Solomon codeword in place over the GaloisField held in target.
 */
package app.location;

import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import app.audio.AppUtils;
import app.data.DbHelper;
import app.location4.Logger2;
import app.tasks.ActivityCallback;

import capture.CaptureConfigBuilder;
import capture.SessionContext;

import crypto.chacha.ChaCha20;

import ecc.GaloisField;
import ecc.GaloisPolynomial;
import ecc.ReedSolomonException;

import encoder.EncoderResult;

import keys.CryptoKeys;

import location.handler.MenuPanel;
import location.handler.PageState;

import menu.BaseOverlayItem;
import menu.MenuBuilder;
import menu.SuspendFunctionOwner;

import presenter.MenuHelper;

import session.EncoderSession;

import stub.StubResult;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Callback shared by several components; {@link #type} selects the behaviour
 * (menu callbacks, encoder session callbacks, encryption and Reed-Solomon decoding).
 */
public class DelegateCallback implements CaptureConfigBuilder, BaseOverlayItem, ActivityCallback {
    
    /** Selects which behaviour this instance has */
    public final int type;
    /**
     * The collaborator's class depends on the role: methods cast it to SessionContext,
     * EncoderSession, PageState, MenuHelper, ChaCha20 or GaloisField, so pairing a type with the
     * wrong target fails with ClassCastException only when that method runs.
     */
    public Object target;
    
    /**
     * The boolean is ignored and target stays null, so any method that dereferences target on such
     * an instance meets null.
     */
    public DelegateCallback(int whatever, boolean flag){
        type = whatever;
    }

    public DelegateCallback(int whatever){
        type = whatever;
        // Type 12 gets an asynchronous Handler bound to the main looper; every other type gets a
        // bare Object, which none of the casts in the role methods accept.
        switch(type){
            case 12:
                this.target = Handler.createAsync(Looper.getMainLooper());
                break;
            default:
                this.target = new Object();
                break;
        }
    }

    /**
     * Used when the caller already holds the collaborator; VideoCaptureConfig.createConfig, for
     * example, passes type 0 with a CaptureOptions.
     */
    public DelegateCallback(int whatever, Object action){
        type = whatever;
        this.target = action;
    }

    @Override
    public SessionContext getSessionContext(){
        return (SessionContext) target;
    }

    @Override
    public void onFailure(Throwable error) {
        // The error is logged first, then the EncoderSession in target is terminated, so a
        // configuration failure ends that session.
        Logger2.warn("VideoEncoderSession", "VideoEncoder configuration failed.", error);
        ((EncoderSession) target).terminate();
    }

    @Override
    public void onSuccess(Object result) {
        EncoderResult encoderResult = (EncoderResult) result;
    }

    @Override
    public void onMenuClosed(MenuBuilder menu, boolean b) {

        // Type 3 closes panels held by a PageState; every other type forwards the event to a
        // MenuHelper's callback.
        switch(type){
            case 3:
                PageState panelState = (PageState)target;
                // Panels are keyed by their root menu, so a closed submenu is mapped to its root
                // before the search, and isSubMenu keeps that fact for the close call below.
                MenuBuilder parentMenu = menu.rootMenu();
                boolean isSubMenu = parentMenu != menu;
                if (isSubMenu) {
                    menu = parentMenu;
                }

                MenuPanel panel = null;
                if (panelState.panels != null) {
                    MenuPanel[] panels = panelState.panels;
                    int count = panelState.panels.length;

                    // Linear search for the first non-null panel whose menu is the root menu; if
                    // none matches, or panels is null, nothing is closed.
                    for(int index = 0; index < count; ++index) {
                        MenuPanel p = panels[index];
                        if (p != null && p.menu == menu) {
                            panel = p;
                            break;
                        }
                    }
                }

                if (panel != null) {
                    // For a submenu the PageState is first told that the parent menu's panel
                    // closed, then the panel closes with true whatever b was; a root menu passes b
                    // straight through.
                    if (isSubMenu) {
                        panelState.notifyPanelClosed(panel.featureId, panel, parentMenu);
                        panelState.closePanel(panel, true);
                    } else {
                        panelState.closePanel(panel, b);
                    }
                }

                return;
            default:
                // The whole tree of a SuspendFunctionOwner's parent menu is closed with false
                // before the helper's callback hears of it; a null callback simply drops the
                // event.
                if (menu instanceof SuspendFunctionOwner) {
                    ((SuspendFunctionOwner)menu).parentMenu.rootMenu().close(false);
                }

                MenuHelper appCompatDelegate = (MenuHelper)target;
                BaseOverlayItem cb = appCompatDelegate.callback;
                if (cb != null) {
                    cb.onMenuClosed(menu, b);
                }

                return;
        }
    }

    @Override
    public boolean onSubMenuOpened(MenuBuilder subMenu) {

        switch(type){
            case 3:
                PageState panelState = (PageState)target;
                // Only a root menu with the action bar enabled is reported, and only while the
                // window callback exists and the state is not destroyed; 108 is passed as the
                // feature id. Type 3 always reports the submenu as handled.
                if (subMenu == subMenu.rootMenu() && panelState.actionBarEnabled) {
                    Window.Callback cb = panelState.window.getCallback();
                    if (cb != null && !panelState.destroyed) {
                        cb.onMenuOpened(108, subMenu);
                    }
                }

                return true;
            default:
                MenuHelper appCompatDelegate = (MenuHelper)target;
                boolean opened = false;
                // The helper's own menu is never forwarded and yields false. Any other submenu
                // must be a SuspendFunctionOwner with a non-null item, since the cast or getClass
                // throws otherwise; the result is the callback's answer, or false when there is no
                // callback.
                if (subMenu != appCompatDelegate.menu) {
                    ((SuspendFunctionOwner)subMenu).item.getClass();

                    BaseOverlayItem cb_2 = appCompatDelegate.callback;
                    if (cb_2 != null) {
                        opened = cb_2.onSubMenuOpened(subMenu);
                    }
                }

                return opened;
        }

    }

    public static StubResult createStub(AppUtils utils) {
        new DbHelper(7);
        utils.getClass();
        new HashMap<>();
        throw null;
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        ((ChaCha20) target).getClass();

        // Check length
        if (data.length > 2147483635) {
            throw new GeneralSecurityException("data too long");
        }

        // Build output: 12-byte nonce + data
        ByteBuffer output = ByteBuffer.allocate(12 + data.length);
        int remaining = output.remaining() - 12;
        if (remaining < data.length) {
            throw new IllegalArgumentException("data output is too small");
        }

        // Generate random nonce
        byte[] nonce = new byte[12];
        // A fresh random nonce is drawn on every call and written at the front of the buffer, so
        // the caller receives it with the output and can hand it back for decryption.
        new SecureRandom().nextBytes(nonce);
        output.put(nonce);

        // Derive the key once and cache it
        byte[] cryptoShared = CryptoKeys.derivedKey;
        // The key is base^exponent mod modulus, parsed into BigIntegers; its two's-complement
        // bytes are stored in the static CryptoKeys.derivedKey, so later calls in the process skip
        // the modular exponentiation.
        if (cryptoShared == null) {
            BigInteger sharedKey = new BigInteger(CryptoKeys.base)
                    .modPow(new BigInteger(CryptoKeys.exponent), new BigInteger(CryptoKeys.modulus));
            cryptoShared = sharedKey.toByteArray();
            CryptoKeys.derivedKey = cryptoShared;
        }

        // Encrypt
        ChaCha20.crypt(nonce, cryptoShared, output, ByteBuffer.wrap(data));
        // Returns the whole backing array: 12 nonce bytes followed by data.length bytes written by
        // crypt.
        return output.array();
    }

    /**
     * Corrects received in place and returns how many symbols were changed, 0 when every syndrome
     * is zero; eccCount is the number of check symbols. A ReedSolomonException signals that the
     * errors could not be located.
     */
    public int decodeErrors(int[] received, int eccCount) throws ReedSolomonException {
        GaloisField field = (GaloisField) target;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        } else {
            int[] coefficients = received;
            int length = received.length;
            // Leading zeros are stripped only for evaluation: [0,0,5,3] becomes [5,3] and an
            // all-zero word becomes [0]. Error positions are still measured against
            // received.length further down.
            if (received.length > 1 && received[0] == 0) {
                int firstNonZero;
                for(firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; ++firstNonZero) {
                }

                if (firstNonZero == length) {
                    coefficients = new int[]{0};
                } else {
                    coefficients = new int[length - firstNonZero];
                    System.arraycopy(received, firstNonZero, coefficients, 0, coefficients.length);
                }
            }

            int[] syndromeCoefficients = new int[eccCount];
            boolean noError = true;

            // Syndrome ix is the word evaluated at expTable[generatorBase + ix]. The point 0 gives
            // the last coefficient, the point 1 the XOR of all coefficients, and any other point
            // uses Horner's rule with field multiplication and XOR as addition.
            for(int ix = 0; ix < eccCount; ++ix) {
                int eval = 0;
                int fieldA = field.generatorBase + ix;
                int evalA;
                int count;
                if (field.expTable[fieldA] == 0) {
                    evalA = coefficients[coefficients.length - 1];
                } else if (field.expTable[fieldA] == 1) {
                    int coefficientCount = coefficients.length;
                    evalA = 0;
                    int k = 0;

                    for(count = coefficientCount; k < count; ++k) {
                        int cj = coefficients[k];
                        evalA ^= cj;
                    }
                } else {
                    evalA = coefficients[0];
                    int k = 1;

                    for(count = coefficients.length; k < count; ++k) {
                        eval = coefficients[k];
                        evalA = field.multiply(field.expTable[fieldA], evalA) ^ eval;
                    }
                }

                // Filled from the end of the array backwards, which is the order the syndrome
                // GaloisPolynomial is built from below.
                syndromeCoefficients[eccCount - 1 - ix] = evalA;
                if (evalA != 0) {
                    noError = false;
                }
            }

            // All-zero syndromes mean no detectable error and leave received untouched.
            if (noError) {
                return 0;
            } else {
                GaloisPolynomial syndrome = new GaloisPolynomial(field, syndromeCoefficients);
                GaloisPolynomial monomial = field.buildMonomial(eccCount, 1);
                GaloisPolynomial zero = field.zero;

                // Extended Euclidean algorithm yielding the error locator and evaluator
                GaloisPolynomial previous = syndrome;
                // The Euclidean run starts from x^eccCount and the syndrome, with the
                // higher-degree polynomial as previous.
                GaloisPolynomial current = monomial;
                if (current.degree() >= previous.degree()) {
                    GaloisPolynomial swap = current;
                    current = previous;
                    previous = swap;
                }
                GaloisPolynomial tCurrent = field.one;
                GaloisPolynomial tPrevious = zero;
                // Division continues until the remainder's degree drops below eccCount/2; eccCount
                // 10, for example, stops at degree 4. tCurrent tracks the syndrome's multiplier,
                // which becomes the error locator sigma, and the final remainder becomes the
                // evaluator omega.
                while (current.degree() * 2 >= eccCount) {
                    if (current.isZero()) {
                        throw new ReedSolomonException("r_{i-1} was zero");
                    }
                    int leadingInverse = field.inverse(current.coefficient(current.degree()));
                    GaloisPolynomial quotient = zero;
                    int degreeDiff;
                    int scale;
                    // Long division of previous by current: each step cancels the leading term and
                    // adds that term's monomial to the quotient.
                    for (; previous.degree() >= current.degree() && !previous.isZero();
                            previous = previous.addOrSubtract(current.multiplyByMonomial(degreeDiff, scale))) {
                        degreeDiff = previous.degree() - current.degree();
                        scale = field.multiply(previous.coefficient(previous.degree()), leadingInverse);
                        quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                    }
                    GaloisPolynomial tNext = quotient.multiply(tCurrent).addOrSubtract(tPrevious);
                    // A remainder whose degree is not below the divisor's means the division did
                    // not finish, which is reported as an IllegalStateException.
                    if (previous.degree() >= current.degree()) {
                        throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + previous
                                + ", rLast: " + current);
                    }
                    GaloisPolynomial remainder = previous;
                    previous = current;
                    current = remainder;
                    tPrevious = tCurrent;
                    tCurrent = tNext;
                }
                // Both polynomials are scaled so that sigma's constant term is 1; a zero constant
                // term cannot be normalized and aborts decoding.
                int sigmaTildeAtZero = tCurrent.coefficient(0);
                if (sigmaTildeAtZero == 0) {
                    throw new ReedSolomonException("sigmaTilde(0) was zero");
                }
                GaloisPolynomial[] sigmaOmega = new GaloisPolynomial[2];
                int inverse = field.inverse(sigmaTildeAtZero);
                sigmaOmega[0] = tCurrent.multiplyScalar(inverse);
                sigmaOmega[1] = current.multiplyScalar(inverse);
                GaloisPolynomial sigma = sigmaOmega[0];
                GaloisPolynomial omega = sigmaOmega[1];

                // Error locations are the inverses of the roots of sigma
                int numErrors = sigma.degree();
                int[] errorLocations;
                // With sigma normalized to 1 + X·x, a single error location X is read directly
                // from the degree-1 coefficient. Otherwise every nonzero field element is tried,
                // each root's inverse becomes a location, and finding fewer roots than the degree
                // means the word is uncorrectable.
                if (numErrors == 1) {
                    errorLocations = new int[]{sigma.coefficient(1)};
                } else {
                    errorLocations = new int[numErrors];
                    int found = 0;
                    for (int candidate = 1; candidate < field.size && found < numErrors; candidate++) {
                        if (sigma.evaluateAt(candidate) == 0) {
                            errorLocations[found] = field.inverse(candidate);
                            found++;
                        }
                    }
                    if (found != numErrors) {
                        throw new ReedSolomonException("Error locator degree does not match number of roots");
                    }
                }

                // Error magnitudes by Forney's formula
                int errorCount = errorLocations.length;
                int[] errorMagnitudes = new int[errorCount];
                // Forney's magnitude is omega(Xi^-1) divided by the product over j≠i of (1 +
                // Xj·Xi^-1). The ternary flips the lowest bit, which equals XOR with 1, the field
                // addition of 1. With a nonzero generatorBase the result is multiplied by Xi^-1
                // once more.
                for (int i = 0; i < errorCount; i++) {
                    int xiInverse = field.inverse(errorLocations[i]);
                    int denominator = 1;
                    for (int j = 0; j < errorCount; j++) {
                        if (i != j) {
                            int term = field.multiply(errorLocations[j], xiInverse);
                            denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                        }
                    }
                    errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
                    if (field.generatorBase != 0) {
                        errorMagnitudes[i] = field.multiply(errorMagnitudes[i], xiInverse);
                    }
                }

                // Location X maps to index received.length - 1 - log(X), counting back from the
                // last symbol; length 20 with log 3 gives index 16. A negative index lies outside
                // the word and is rejected.
                for(int ix = 0; ix < errorLocations.length; ++ix) {
                    int location = errorLocations[ix];
                    if (location == 0) {
                        throw new IllegalArgumentException();
                    }
                    int position = received.length - 1 - field.logTable[location];
                    if (position < 0) {
                        throw new ReedSolomonException("Bad error location");
                    }

                    // XOR applies the correction because addition and subtraction coincide in this
                    // field.
                    received[position] ^= errorMagnitudes[ix];
                }

                return errorLocations.length;
            }
        }
    }

}
