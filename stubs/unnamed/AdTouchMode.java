/* Stand-in, written for this project, for the Geniee ad SDK's touch mode, under the hidden name OldTitleActivity gives it. */
package unnamed;

public enum AdTouchMode {
    TAP_AND_FLICK
}
