// The host of a session whose lifecycle a kind-5 DelegatingHolder tracks.
package app.session;

/**
 * Has no methods; an implementer supplies only its type and identity.
 */
public interface SessionHost {
}
