/* Stand-in, written for this project, for the Geniee ad SDK's banner size, under the hidden name OldTitleActivity gives it. */
package unnamed;

public enum AdSize {
    W320H50
}
