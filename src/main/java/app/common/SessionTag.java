// Marks a completer of an encoder session until its descriptive tag is set.
package app.common;

public final class SessionTag {
}
